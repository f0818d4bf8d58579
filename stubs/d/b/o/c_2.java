package d.b.o;

import android.content.Context;

import androidx.appcompat.view.ContextThemeWrapper;

/**
 * Façade for androidx.appcompat.view.ContextThemeWrapper, R8 name d.b.o.c: only the constructor
 * (base context, theme resource).
 */
public class c_2 extends ContextThemeWrapper {
    public c_2(Context base, int themeResId) {
        super(base, themeResId);
    }
}
