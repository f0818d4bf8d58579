/*
 * Binds one row in a list of likes: a LikeItem view model wraps a FeedLike, whose author name
 * fills the text view and whose author picture URL is loaded into the circular avatar.
 * setViewModel stores the item, sets dirty bit 1 and requests a rebind, and invalidateAll sets bit
 * 2. executeBindings handles both through mask 3.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.abdularis.civ.CircleImageView;

import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.data.model.feed.FeedLike;
import app.ui.BindingAdapters;
import o.a.a.h.feed.LikeItem;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class FeedLikeRowBindingImpl extends FeedLikeRowBinding {

    public final ConstraintLayout root;
    // The base's name and picture under the names used below.
    public final TextView authorName;
    public final CircleImageView authorImage;
    /**
     * Starts with all bits set, and the constructor's invalidateAll call resets it to 2. It is
     * guarded by the instance lock.
     */
    public long dirtyFlags = -1;

    public FeedLikeRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The slots are 0 for the root layout, 1 for the name text and 2 for the avatar image.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private FeedLikeRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (CircleImageView) bindings[2]);
        this.authorName = nameText;
        this.authorImage = avatarImage;
        this.authorName.setTag(null);
        this.authorImage.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // Tagging the root with this binding under the dataBinding id lets the binding be looked
        // up from the view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields were passed to super, so field changes never dirty this binding.
        return false;
    }

    @Override
    public void setViewModel(LikeItem ViewModel) {
        this.feedLikeViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copying and clearing under the lock keeps a setter that runs during the pass from
            // being lost, because its bit lands in the field for the next pass.
            this.dirtyFlags = 0;
        }
        java.lang.String feedLikeViewModelLikeAuthorPicture = null;
        java.lang.String feedLikeViewModelLikeAuthorName = null;
        LikeItem feedLikeViewModel = this.feedLikeViewModel;
        FeedLike feedLikeViewModelLike = null;
        long viewModelFlags = dirtyFlags & 3;
        if (viewModelFlags != 0) {
            if (feedLikeViewModel != null) {
                feedLikeViewModelLike = feedLikeViewModel.like;
            }

            // A null view model or a null like leaves both strings null, so the name is cleared
            // and the avatar gets a null URL with user_placeholder passed alongside.
            if (feedLikeViewModelLike != null) {
                feedLikeViewModelLikeAuthorName = feedLikeViewModelLike.getAuthorName();
                feedLikeViewModelLikeAuthorPicture = feedLikeViewModelLike.getAuthorPicture();
            }
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.authorName, feedLikeViewModelLikeAuthorName);
            BindingAdapters.loadImageFit(this.authorImage, feedLikeViewModelLikeAuthorPicture, AppCompatResources.getDrawable(this.authorImage.getContext(), R.drawable.user_placeholder));
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 7 is the view model and matches notifyPropertyChanged(7); any other id
        // returns false.
        if (7 == variableId) {
            setViewModel((LikeItem) variable);
            return true;
        }
        return false;
    }
}
