package d.h.m;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Façade for androidx.core.view.ViewCompat, R8 name d.h.m.n: c0 setElevation, f0
 * setNestedScrollingEnabled, n getElevation.
 */
public final class n_2 {
    private n_2() {
    }

    public static void c0(View view, float elevation) {
        ViewCompat.setElevation(view, elevation);
    }

    public static void f0(View view, boolean enabled) {
        ViewCompat.setNestedScrollingEnabled(view, enabled);
    }

    public static float n(View view) {
        return ViewCompat.getElevation(view);
    }
}
