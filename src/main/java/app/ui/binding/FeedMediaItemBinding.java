/*
 * Declares the views and the media variable for one media item in a feed: an image, an overlay
 * image and a video player view passed to the constructor. setMedia and the bindings are left to a
 * subclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import d.k.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

import pt.fenbevio.oceanus.R;
import o.a.a.h.feed.MediaItemState;

public abstract class FeedMediaItemBinding extends ViewDataBinding {

    public final ImageView image;
    public final ImageView overlay;
    public MediaItemState mMedia;

    public FeedMediaItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                ImageView image, ImageView overlay, PlayerView video) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.overlay = overlay;
    }


    public static FeedMediaItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates row_feed_media_item with the default component. The cast requires that layout's
        // binding class to extend this one.
        return (FeedMediaItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.row_feed_media_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setMedia(MediaItemState media);

}
