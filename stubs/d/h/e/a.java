package d.h.e;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * Façade for androidx.core.app.ActivityCompat, R8 name d.h.e.a: m requestPermissions, n
 * shouldShowRequestPermissionRationale.
 */
public final class a {
    private a() {
    }

    public static void m(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static boolean n(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}
