/*
 * Binds one feed publication row. Author name, picture and time come from the wrapped
 * FeedPublication, while the like count, liked flag and comment count are observable fields whose
 * changes rebind just their own views. Taps on the like count, comment count and share button go
 * through three PositionClickListener callbacks into onItemClick. onItemClick opens the likes or
 * comments screen through the listener fragment, or logs a share. Setters and observable callbacks
 * only set dirtyFlags bits, which executeBindings consumes in one pass.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.chahinem.pageindicator.PageIndicator;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.github.abdularis.civ.CircleImageView;
import com.google.android.material.button.MaterialButton;

import app.ui.listeners.PositionClickListener;
import app.ui.BindingAdapters;
import app.ui.base.BaseFragment;
import o.a.a.h.feed.comments.CommentsFragment;
import o.a.a.h.feed.likes.LikesFragment;
import app.feed.publications.FeedPublicationItem;
import app.feed.publications.FeedPublicationsAdapter;
import app.feed.publications.FeedPublicationsFragment;
import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.data.model.feed.BaseFeed;
import pt.fenbevio.paae.data.model.feed.FeedPublication;
import timber.log.Timber;

public class FeedItemBinding extends FeedPublicationBinding implements PositionClickListener.ItemClickCallback {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views without binding expressions, found by id into slots 8 to 11 of the bindings array.
        sViewsWithIds.put(R.id.pictures_slider, 8);
        sViewsWithIds.put(R.id.pictures_page_indicator, 9);
        sViewsWithIds.put(R.id.body, 10);
        sViewsWithIds.put(R.id.action_download_all, 11);
    }
    /**
     * Bits: 0x1 likesCount, 0x2 liked, 0x4 commentsCount, 0x8 listener, 0x10 publication, 0x20
     * first bind; every bit starts set until invalidateAll.
     */
    public long dirtyFlags = -1L;
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Callbacks for the comment count (id 2), the share button (id 3) and the like count (id 1);
     * onItemClick switches on these ids.
     */
    public final View.OnClickListener mCallback7;
    public final View.OnClickListener mCallback8;
    public final View.OnClickListener mCallback6;
    // The base's views under the names used below: author name and picture, share button, like
    // heart, time, like count and comment count.
    public final TextView itemAuthorName;
    public final ImageView itemAuthorPicture;
    public final MaterialButton feedPubShareButton;
    public final ImageView itemLikeImage;
    public final TextView tvJustNow;
    public final TextView itemLikeCount;
    public final TextView itemCommentCount;

    public FeedItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private FeedItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, the observable like count, liked flag and comment count, in slots 0
        // to 2.
        super(bindingComponent, root, 3
            , (ImageView) bindings[11]
            , (ImageView) bindings[7]
            , (MaterialButton) bindings[6]
            , (TextView) bindings[1]
            , (CircleImageView) bindings[5]
            , (ExpandableTextView) bindings[10]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (PageIndicator) bindings[9]
            , (RecyclerView) bindings[8]
            , (TextView) bindings[2]
            );
        // Assigned before the setTag calls below, which reach the views through these names.
        this.itemAuthorName = authorName;
        this.itemAuthorPicture = authorAvatar2;
        this.feedPubShareButton = followButton;
        this.itemLikeImage = shareImage;
        this.tvJustNow = footerText;
        this.itemLikeCount = countText;
        this.itemCommentCount = dateText;
        this.itemLikeImage.setTag(null);
        this.feedPubShareButton.setTag(null);
        this.itemAuthorName.setTag(null);
        this.itemAuthorPicture.setTag(null);
        this.itemCommentCount.setTag(null);
        this.itemLikeCount.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvJustNow.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Created before invalidateAll, since the first pass (bit 0x20) attaches them to the
        // views.
        mCallback7 = new PositionClickListener(this, 2);
        mCallback8 = new PositionClickListener(this, 3);
        mCallback6 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 lies in every group mask, so the first pass reads all fields and attaches
                // the click listeners.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no included bindings, so the flag word alone tells whether work is
            // pending.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void setMediaViewModel(@Nullable FeedPublicationsAdapter.FeedPublicationsListener MediaViewModel) {
        this.mediaViewModel = MediaViewModel;
        synchronized(this) {
            // 0x8 is in no mask of executeBindings; the listener is read at click time, so
            // replacing it changes no view.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setPublication(@Nullable FeedPublicationItem Publication) {
        this.publication = Publication;
        synchronized(this) {
            // 0x10 is in every group mask, so a new publication re-reads all fields and moves the
            // three observable registrations to its objects.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 2 match the updateRegistration calls in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangePublicationLikesCount((ObservableInt) object, fieldId);
            case 1 :
                return onChangePublicationLiked((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangePublicationCommentsCount((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangePublicationLikesCount(ObservableInt PublicationLikesCount, int fieldId) {
        // Only fieldId 0, the observable's own change, marks the bit.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePublicationLiked(ObservableBoolean PublicationLiked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePublicationCommentsCount(ObservableInt PublicationCommentsCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int item, View view) {
        switch(item) {
        case 1: {
            // localize variables for thread safety
            final FeedPublicationsAdapter.FeedPublicationsListener publicationsListener = mediaViewModel;
            final FeedPublicationItem publicationsListenerBaseFeed = publication;

            // Both the listener and the publication must be set, or the tap does nothing; the
            // listener must also be a FeedPublicationsFragment, or the cast below throws
            // ClassCastException.
            if (publicationsListener != null && publicationsListenerBaseFeed != null) {
                final BaseFeed publicationsListenerBaseFeedPublication = publicationsListenerBaseFeed.publication;
                final BaseFragment fragment = (FeedPublicationsFragment) publicationsListener;
                // Opens the likes screen for this publication's id in R.id.container on the back
                // stack; publication.publication must be non-null, since getId is called on it
                // without a check.
                fragment.replaceFragmentWithBackStack(LikesFragment.newInstance(1, publicationsListenerBaseFeedPublication.getId()), R.id.container, "FeedLikesFragment");
            }
            break;
        }
        case 2: {
            // localize variables for thread safety
            final FeedPublicationsAdapter.FeedPublicationsListener publicationsListener = mediaViewModel;
            final FeedPublicationItem publicationsListenerBaseFeed = publication;

            if (publicationsListener != null && publicationsListenerBaseFeed != null) {
                final BaseFeed publicationsListenerBaseFeedPublication = publicationsListenerBaseFeed.publication;
                final BaseFragment fragment = (FeedPublicationsFragment) publicationsListener;
                Timber.tag("FeedPublicationsFrag").d("comment() called with: feedPublication = [" + publicationsListenerBaseFeedPublication + "]");
                // Same navigation as case 1, but to the comments screen, after logging the
                // publication.
                fragment.replaceFragmentWithBackStack(CommentsFragment.newInstance(1, publicationsListenerBaseFeedPublication.getId()), R.id.container, "FeedCommentsFragment");
            }
            break;
        }
        case 3: {
            // localize variables for thread safety
            final FeedPublicationsAdapter.FeedPublicationsListener publicationsListener = mediaViewModel;
            final FeedPublicationItem publicationsListenerBaseFeed = publication;

            // Share only logs the publication; no screen is opened.
            if (publicationsListener != null && publicationsListenerBaseFeed != null) {
                final FeedPublication publicationsListenerBaseFeedPublication = publicationsListenerBaseFeed.publication;
                Timber.tag("FeedPublicationsFrag").d("share() called with: feedPublication = [" + publicationsListenerBaseFeedPublication + "]");
            }
            break;
        }
        }
    }
    @Override
    public void executeBindings() {
        // Snapshot and clear under the lock so that changes made during the pass schedule another
        // one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FeedPublicationItem publication = this.publication;
        int publicationLikesCount0 = 0;
        String publicationLikesCountQuantityString = null;
        String publicationPublicationAuthorPicture = null;
        String publicationPublicationAuthorName = null;
        Drawable publicationLikedHeartHeartEmpty = null;
        int publicationCommentsCount0 = 0;
        String publicationPublicationTimestamp = null;

        // 0x37 covers every bit except 0x8, the listener, which no view depends on.
        if ((dirtyFlags & 0x37L) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                ObservableInt publicationLikesCount = null;
                if (publication != null) {
                    // read publication.likesCount
                    publicationLikesCount = publication.likesCount;
                }
                // Re-points slot 0 at the current ObservableInt, or clears it when there is no
                // publication.
                updateRegistration(0, publicationLikesCount);
                if (publicationLikesCount != null) {
                    // read publication.likesCount.get()
                    publicationLikesCount0 = publicationLikesCount.get();
                }
                this.itemLikeCount.getResources().getQuantityString(R.plurals.feed_likes, publicationLikesCount0, Integer.valueOf(publicationLikesCount0));
                // Example: a count of 3 is passed as the quantity, which chooses the locale's
                // plural form, and as the value substituted into it; a missing field passes 0 for
                // both.
                publicationLikesCountQuantityString = this.itemLikeCount.getResources().getQuantityString(R.plurals.feed_likes, publicationLikesCount0, Integer.valueOf(publicationLikesCount0));
            }
            // Author name, picture and timestamp are not observable, so they refresh only on the
            // first pass or when the publication itself is replaced; a null publication or inner
            // publication leaves all three null.
            if ((dirtyFlags & 0x30L) != 0) {
                FeedPublication publicationPublication = null;
                if (publication != null) {
                    // read publication.publication
                    publicationPublication = publication.publication;
                }
                if (publicationPublication != null) {
                    publicationPublicationAuthorPicture = publicationPublication.getAuthorPicture();
                    publicationPublicationTimestamp = publicationPublication.getTimestamp();
                    publicationPublicationAuthorName = publicationPublication.getAuthorName();
                }
            }
            // Example: toggling liked on an unchanged publication sets 0x2, so only this group and
            // the image update run.
            if ((dirtyFlags & 0x32L) != 0) {
                ObservableBoolean publicationLiked = null;
                if (publication != null) {
                    // read publication.liked
                    publicationLiked = publication.liked;
                }
                updateRegistration(1, publicationLiked);
                boolean publicationLiked0 = false;
                if (publicationLiked != null) {
                    // read publication.liked.get()
                    publicationLiked0 = publicationLiked.get();
                }
                if ((dirtyFlags & 0x32L) != 0) {
                    if(publicationLiked0) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // Example: liked true picks heart; false, or no observable at all, picks
                // heart_empty.
                publicationLikedHeartHeartEmpty = AppCompatResources.getDrawable(this.itemLikeImage.getContext(), publicationLiked0 ? R.drawable.heart : R.drawable.heart_empty);
            }
            if ((dirtyFlags & 0x34L) != 0) {
                ObservableInt publicationCommentsCount = null;
                if (publication != null) {
                    // read publication.commentsCount
                    publicationCommentsCount = publication.commentsCount;
                }
                // As with slots 0 and 1, this registration lets onChangePublicationCommentsCount
                // mark 0x4 when the count changes.
                updateRegistration(2, publicationCommentsCount);
                if (publicationCommentsCount != null) {
                    // read publication.commentsCount.get()
                    publicationCommentsCount0 = publicationCommentsCount.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x32L) != 0) {
            this.itemLikeImage.setImageDrawable(publicationLikedHeartHeartEmpty);
        }
        // bit 5 (0x20) is only set on the initial bind
        if ((dirtyFlags & 0x20L) != 0) {
            // Attached once, on the first pass; the callbacks read the current listener and
            // publication fields at click time, so they need no reattaching.
            this.feedPubShareButton.setOnClickListener(mCallback8);
            this.itemCommentCount.setOnClickListener(mCallback7);
            this.itemLikeCount.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(this.itemAuthorName, publicationPublicationAuthorName);
            ImageView authorPictureView = this.itemAuthorPicture;
            // The user_placeholder drawable is passed to loadImage alongside the picture string.
            BindingAdapters.loadImage(authorPictureView, publicationPublicationAuthorPicture, AppCompatResources.getDrawable(authorPictureView.getContext(), R.drawable.user_placeholder));
            BindingAdapters.setTimestamp(this.tvJustNow, publicationPublicationTimestamp);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            BindingAdapters.setCommentCount(this.itemCommentCount, publicationCommentsCount0);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.itemLikeCount, publicationLikesCountQuantityString);
            // Text and visibility both follow the same like count read above.
            BindingAdapters.setVisibilityIfPositive(this.itemLikeCount, publicationLikesCount0);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 2 and 7 are the ones setMediaViewModel and setPublication pass to
        // notifyPropertyChanged.
        if (2 == variableId) {
            setMediaViewModel((FeedPublicationsAdapter.FeedPublicationsListener) variable);
            return true;
        }
        if (7 == variableId) {
            setPublication((FeedPublicationItem) variable);
            return true;
        }
        return false;
    }
}
