/*
 * Holds the name text and circular avatar of one feed-like row, plus the LikeItem view model that
 * concrete subclasses store through the abstract setViewModel. The static inflate builds the row
 * from the row_feed_like layout and casts the result to this type, so the cast throws
 * ClassCastException if that layout yields another binding type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import d.k.ViewDataBinding;

import com.github.abdularis.civ.CircleImageView;

import o.a.a.h.feed.LikeItem;
import pt.fenbevio.oceanus.R;

public abstract class FeedLikeRowBinding extends ViewDataBinding {

    public final TextView nameText;
    public final CircleImageView avatarImage;
    public LikeItem feedLikeViewModel;

    public FeedLikeRowBinding(Object bindingComponent, View root, int localFieldCount,
            TextView name, CircleImageView avatar) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = name;
        this.avatarImage = avatar;
    }

    public abstract void setViewModel(LikeItem viewModel);

    public static FeedLikeRowBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        return (FeedLikeRowBinding) ViewDataBinding.m(inflater, R.layout.row_feed_like,
                root, attachToRoot, d.k.g_2.b);
    }
}
