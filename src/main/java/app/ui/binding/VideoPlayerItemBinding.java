/*
 * Binds one feed media item to its view. setMedia stores a MediaItemState and raises bit 0x1, and
 * invalidateAll raises 0x2. For either bit, executeBindings loads the item's thumbnail URL into
 * the image with a placeholder drawable and shows the overlay only for videos. The PlayerView in
 * slot 3 is passed to FeedMediaItemBinding, but no binding expression here touches it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;

import app.ui.BindingAdapters;
import o.a.a.h.feed.MediaItemState;
import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.data.model.MediaItem;

public class VideoPlayerItemBinding extends FeedMediaItemBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the player has an id entry. The image (slot 1) and the overlay (slot 2) reach their
        // slots without one, and slot 0 is the root, so mapBindings gets 4 slots.
        sViewsWithIds.put(R.id.video_player, 3);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public VideoPlayerItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private VideoPlayerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order is image, overlay, player, matching slots 1, 2 and 3.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[3]
            );
        // Clears the tags that mapBindings used to locate the image, root and overlay views.
        this.image.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.overlay.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and zeroes the flags under the lock, so a setMedia call during the pass
            // raises bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MediaItemState media = mMedia;
        int mediaIsVideoViewVISIBLEViewGONE = 0;
        java.lang.String mediaItemGetThumbUrl = null;
        boolean mediaIsVideo = false;
        MediaItem mediaItem = null;
        if ((dirtyFlags & 0x3L) != 0) {



                // A null media leaves isVideo false and the item null, so the overlay goes GONE
                // and the thumbnail URL passed on is null.
                if (media != null) {
                    // read media.isVideo
                    mediaIsVideo = media.isVideo;
                    // read media.item
                    mediaItem = media.item;
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(mediaIsVideo) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read media.isVideo ? View.VISIBLE : View.GONE
                mediaIsVideoViewVISIBLEViewGONE = ((mediaIsVideo) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // Reading a thumbnail URL needs both media and media.item to be non-null.
                if (mediaItem != null) {
                    // read media.item.getThumbUrl()
                    mediaItemGetThumbUrl = mediaItem.getThumbUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The placeholder drawable is fetched from the image's own context on every pass and
            // handed to BindingAdapters.loadImageFit with the URL, which may be null.
            BindingAdapters.loadImageFit(this.image, mediaItemGetThumbUrl, AppCompatResources.getDrawable(this.image.getContext(), R.drawable.image_placeholder_bg));
            // Example: isVideo true gives VISIBLE for the overlay, and false gives GONE.
            this.overlay.setVisibility(mediaIsVideoViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public void setMedia(@Nullable MediaItemState Media) {
        this.mMedia = Media;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that property 7 changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 7 is the id setMedia passes to notifyPropertyChanged.
        if (7 == variableId) {
            setMedia((MediaItemState) variable);
            return true;
        }
        return false;
    }

}
