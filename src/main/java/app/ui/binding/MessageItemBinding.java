/*
 * Binds one message row from a MessageItem. The message's subject, author name, author picture and
 * date fill the row's views, and the item's selection state picks the row background colour. A
 * background view, a delete icon and a selected mark are looked up by id but not bound.
 * setViewModel sets dirty bit 1 and n() sets bit 2. When either bit is set, h() clears the flags,
 * reads the model and pushes every value in one pass.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import d.k.ViewDataBinding;

import com.github.abdularis.civ.CircleImageView;

import app.messages.ui.MessageItem;
import app.ui.BindingAdapters;
import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.data.model.messages.Message;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class MessageItemBinding
        extends RowMessageBinding {
    public long mDirtyFlags;
    public final FrameLayout rootFrame;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The id-mapped views take slots 6 to 8. The constructor reads slots 0 to 5 as the root
        // frame, the row layout and the bound text and image views.
        sViewsWithIds.put(R.id.view_background, 6);
        sViewsWithIds.put(R.id.delete_icon, 7);
        sViewsWithIds.put(R.id.selected, 8);
    }

    public MessageItemBinding(d.k.f_2 bindingComponent, View root) {
        this(bindingComponent, root, q(bindingComponent, root, 9, (ViewDataBinding.f_2) null, sViewsWithIds));
    }

    private MessageItemBinding(d.k.f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[7], (TextView) bindings[3], (CircleImageView) bindings[2],
                (TextView) bindings[5], (TextView) bindings[4], (AppCompatImageView) bindings[8],
                (RelativeLayout) bindings[6], (ConstraintLayout) bindings[1]);
        this.mDirtyFlags = -1L;
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag((Object) null);
        this.subjectLabel.setTag((Object) null);
        this.authorImage.setTag((Object) null);
        this.authorNameLabel.setTag((Object) null);
        this.bodyLabel.setTag((Object) null);
        this.rootLayout.setTag((Object) null);
        root.setTag(d.k.s.a.dataBinding, this);
        this.n();
    }

    @Override
    public boolean l() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void n() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }

        this.C();
    }

    @Override
    public boolean x(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void h() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        MessageItem viewModel = this.mViewModel;
        int bgColor = 0;
        String title = null;
        // isSelected stays false for a null model, so a missing model still takes the
        // notification_unread colour below.
        boolean isSelected = false;
        String authorImage = null;
        String authorName = null;
        String date = null;
        long viewModelDirty = dirtyFlags & 3L;
        if (viewModelDirty != 0L) {
            Message message = null;
            if (viewModel != null) {
                message = viewModel.message;
                isSelected = viewModel.isSelected;
            }

            if (viewModelDirty != 0L) {
                // Bits 4/8 only note the chosen branch in the local copy and are not tested again.
                dirtyFlags |= isSelected ? 8L : 4L;
            }

            // Without a message, all four strings stay null and are written as null below.
            if (message != null) {
                title = message.getSubject();
                authorImage = message.getAuthorPicture();
                authorName = message.getAuthorName();
                date = message.getDate();
            }

            // The choice is a colour resource id: white for selected rows and notification_unread
            // otherwise. That id is passed with rootLayout to k, and k's int result becomes the
            // ColorDrawable set below.
            int backgroundColor = isSelected ? R.color.white : R.color.notification_unread;
            bgColor = k(this.rootLayout, backgroundColor);
        }

        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.subjectLabel, authorName);
            BindingAdapters.loadImageFit(this.authorImage,
                    authorImage,
                    AppCompatResources.getDrawable(this.authorImage.getContext(), R.drawable.user_placeholder));
            TextViewBindingAdapter.setText(this.authorNameLabel, title);
            // The date string goes to setRelativeTime rather than being set as plain text.
            BindingAdapters.setRelativeTime(this.bodyLabel, date);
            // A new ColorDrawable is created on every pass that reaches this block.
            this.rootLayout.setBackground(new ColorDrawable(bgColor));
        }

    }

    @Override
    public void setViewModel(MessageItem viewModel) {
        // Only the flag update is locked. The field is written before it.
        this.mViewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.e(7);
        super.C();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 7 is the id setViewModel passes to e (notifyPropertyChanged).
        if (7 == variableId) {
            setViewModel((MessageItem) variable);
            return true;
        }
        return false;
    }
}
