/*
 * Base binding for a layout with a RecyclerView and an included screen-state binding, plus a
 * LikesViewModel field that implementations fill through setViewModel. inflate() creates it from
 * R.layout.feed_likes_fragment.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import d.k.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import o.a.a.h.feed.likes.LikesViewModel;
import pt.fenbevio.oceanus.R;

public abstract class FeedLikesFragmentBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final ScreenStateBinding screenState;

    public LikesViewModel feedViewModel;

    public FeedLikesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView, ScreenStateBinding include) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.screenState = include;
        // setContainedBinding is skipped when the include is absent, so screenState can hold null.
        if (this.screenState != null) {
            setContainedBinding(this.screenState);
        }
    }

    public abstract void setViewModel(LikesViewModel viewModel);

    public static FeedLikesFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The cast throws ClassCastException if the layout yields another binding type.
        return (FeedLikesFragmentBinding)m(inflater, R.layout.feed_likes_fragment, root, attachToRoot, d.k.g_2.b);
    }

}
