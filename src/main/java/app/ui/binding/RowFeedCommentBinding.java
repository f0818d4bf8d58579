/*
 * Base binding for a feed comment row with author and date TextViews and a CircleImageView avatar.
 * Implementations set its CommentItem field through setViewModel, and inflate() creates it from
 * R.layout.row_feed_comment.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import d.k.ViewDataBinding;

import com.github.abdularis.civ.CircleImageView;

import o.a.a.h.feed.CommentItem;
import pt.fenbevio.oceanus.R;

public abstract class RowFeedCommentBinding extends ViewDataBinding {

    public final TextView authorText;
    public final CircleImageView avatarImage;
    public final TextView dateText;

    public CommentItem viewModel;

    public RowFeedCommentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView authorText, CircleImageView avatarImage, TextView dateText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.authorText = authorText;
        this.avatarImage = avatarImage;
        this.dateText = dateText;
    }

    public abstract void setViewModel(CommentItem viewModel);

    public static RowFeedCommentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot is passed through unchanged; the cast throws ClassCastException if the
        // layout gives another binding type.
        return (RowFeedCommentBinding)m(inflater, R.layout.row_feed_comment, root, attachToRoot, d.k.g_2.b);
    }

}
