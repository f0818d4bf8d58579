package app.ui.mediaslider;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import e.c.a.q.i.b;

public class DrawableImageTarget extends e.c.a.q.h.g_2 {

    public final ImageView imageView;

    public DrawableImageTarget(MediaFragment mediaFragment, ImageView imageView) {
        this.imageView = imageView;
    }


    @Override
    public void b(Object resource, b transition) {
        // The cast assumes every resource delivered here is a Drawable; anything else throws
        // ClassCastException.
        Drawable drawable = (Drawable) resource;

        imageView.setImageDrawable(drawable);
    }
}
