/*
 * Binds one feed-comment row. setViewModel stores a CommentItem and sets dirty bit 1, and h reads
 * its FeedComment to fill the author name, avatar image, comment body and relative date. The dirty
 * flags sit in one long guarded by the instance lock. n sets bit 2 to request a full refresh and
 * runs last in the constructor, so the first pass fills every view. setVariable rejects any id
 * other than 7.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import d.k.ViewDataBinding;

import com.github.abdularis.civ.CircleImageView;

import app.ui.BindingAdapters;
import o.a.a.h.feed.CommentItem;
import lib.common.util.binding.TextBindings;
import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.data.model.feed.FeedComment;
import androidx.appcompat.content.res.AppCompatResources;

public class FeedCommentItemBinding extends RowFeedCommentBinding {

    public long dirtyFlags = -1L;
    public final ConstraintLayout itemRoot;
    public final TextView commentText;

    public FeedCommentItemBinding(d.k.f_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.q(bindingComponent, root, 5, null, null));
    }

    // The layout's views are mapped once and handed over here.
    private FeedCommentItemBinding(d.k.f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (TextView) bindings[1],
                (CircleImageView) bindings[3],
                (TextView) bindings[2]);
        authorText.setTag(null);
        avatarImage.setTag(null);
        itemRoot = (ConstraintLayout) bindings[0];
        itemRoot.setTag(null);
        // Index 4 of the mapped array is the comment body view, kept in this class; indices 1 to 3
        // went to the parent constructor.
        commentText = (TextView) bindings[4];
        commentText.setTag(null);
        dateText.setTag(null);
        root.setTag(d.k.s.a.dataBinding, this);
        n();
    }

    @Override
    public void h() {
        String avatar = null;
        String time = null;
        String commentVal = null;
        String name = null;
        long dirtyFlags;
        // Snapshot-and-clear under the lock keeps any bit set concurrently by setViewModel for the
        // next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CommentItem viewModel = this.viewModel;
        // Either bit (mask 3) re-reads all four fields. A null view model or a null comment leaves
        // them null, and null is what the views then receive.
        if ((dirtyFlags & 3L) != 0) {
            FeedComment comment = null;
            if (viewModel != null) {
                comment = viewModel.comment;
            }
            if (comment != null) {
                avatar = comment.getAuthorPicture();
                time = comment.getTimestamp();
                commentVal = comment.getComment();
                name = comment.getAuthorName();
            }
        }
        if ((dirtyFlags & 3L) != 0) {
            TextBindings.setText(authorText, name);
            ImageView avatarView = this.avatarImage;
            BindingAdapters.loadImageFit(avatarView, avatar,
                    AppCompatResources.getDrawable(avatarView.getContext(), R.drawable.user_placeholder));
            // Body and timestamp are passed as the raw strings FeedComment returns.
            BindingAdapters.setHtml(commentText, commentVal);
            BindingAdapters.setRelativeTime(dateText, time);
        }
    }

    @Override
    public void setViewModel(CommentItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // 7 is the same id that setVariable accepts.
        e(7);
        super.C();
    }

    @Override
    public boolean l() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void n() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        C();
    }

    /**
     * Returns false for every id, since both paths through the switch do.
     */
    @Override
    public boolean x(int id, Object targetView, int sourceId) {
        switch (id) {
            case 0:
                return false;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (7 == variableId) {
            setViewModel((CommentItem) variable);
            return true;
        }
        return false;
    }
}
