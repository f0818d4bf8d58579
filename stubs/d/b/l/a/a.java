package d.b.l.a;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * Façade for androidx.appcompat.content.res.AppCompatResources, R8 name d.b.l.a.a: b getDrawable.
 */
public final class a {
    private a() {
    }

    public static Drawable b(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }
}
