/*
 * A Glide target that puts each loaded drawable straight into the given ImageView; the
 * MediaFragment passed to the constructor is not stored.
 */
package app.ui.mediaslider;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class DrawableImageTarget extends SimpleTarget {

    public final ImageView imageView;

    public DrawableImageTarget(MediaFragment mediaFragment, ImageView imageView) {
        this.imageView = imageView;
    }


    @Override
    public void onResourceReady(Object resource, Transition transition) {
        // The cast expects a Drawable resource; any other type throws ClassCastException.
        Drawable drawable = (Drawable) resource;

        imageView.setImageDrawable(drawable);
    }
}
