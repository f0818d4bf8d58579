package d.b.k;

import androidx.appcompat.app.ActionBar;

/**
 * Façade for androidx.appcompat.app.ActionBar, R8 name d.b.k.a: a wrapper around the bar that
 * h_2.H() returns. m setDisplayHomeAsUpEnabled, n setDisplayShowHomeEnabled, o
 * setHomeButtonEnabled (low confidence: three boolean setters named in sorted order after
 * setDefaultDisplayHomeAsUpEnabled).
 */
public final class a {
    private final ActionBar bar;

    a(ActionBar bar) {
        this.bar = bar;
    }

    public void m(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void n(boolean showHome) {
        bar.setDisplayShowHomeEnabled(showHome);
    }

    public void o(boolean enabled) {
        bar.setHomeButtonEnabled(enabled);
    }
}
