/*
 * Holds the recycler view and the included screen-state binding of the feed publications screen,
 * plus the FeedPublicationsViewModel that subclasses store through the abstract setViewModel. The
 * static inflate builds the binding from the feed_publications_fragment layout and casts the
 * result to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import d.k.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.feed.publications.FeedPublicationsViewModel;
import pt.fenbevio.oceanus.R;

public abstract class FeedPublicationsFragmentBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final ScreenStateBinding screenStateInclude;
    public FeedPublicationsViewModel feedViewModel;

    public FeedPublicationsFragmentBinding(Object bindingComponent, View root,
            int localFieldCount, RecyclerView recyclerView,
            ScreenStateBinding screenStateInclude) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.screenStateInclude = screenStateInclude;
        // The include is registered with setContainedBinding only when it is present; a null
        // include is kept as a null field and nothing is registered.
        if (screenStateInclude != null) {
            setContainedBinding(screenStateInclude);
        }
    }

    public abstract void setViewModel(FeedPublicationsViewModel viewModel);

    public static FeedPublicationsFragmentBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return (FeedPublicationsFragmentBinding) ViewDataBinding.m(
                inflater,
                R.layout.feed_publications_fragment,
                root,
                attachToRoot,
                d.k.g_2.b);
    }
}
