/*
 * Binds a list screen to a FeedPublicationsViewModel. Its initialState LiveData decides whether
 * the recycler view shows, and the same value is handed to an included screen-state layout. The
 * dirty bits are 1 for the include, 2 for the initialState LiveData, 4 for the view model and 8
 * for a full invalidation. executeBindings reacts to mask 14 and then always lets the include run
 * its own pass. Invalidation, pending checks and the lifecycle owner are forwarded to the include.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import pt.fenbevio.oceanus.R;
import app.ui.LoadResult;
import app.feed.publications.FeedPublicationsViewModel;

public class ListScreenBinding extends FeedPublicationsFragmentBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;

    static {
        // There are three slots. The include inside slot 0, the root, is inflated from
        // include_screen_state into slot 2.
        INCLUDES = new ViewDataBinding.IncludedLayouts(3);
        INCLUDES.setIncludes(
                0,
                new String[]{"include_screen_state"},
                new int[]{2},
                new int[]{R.layout.include_screen_state});
    }

    /**
     * No extra views are looked up by id, so only slots 0 to 2 are filled.
     */
    public static final SparseIntArray VIEWS_BY_ID = null;
    public final ConstraintLayout root;
    public long dirtyFlags = -1;

    public ListScreenBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_BY_ID));
    }

    private ListScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves observed-field id 0 for the include and id 1 for initialState. Slot 1 is
        // the recycler view.
        super(bindingComponent, root, 2, (RecyclerView) bindings[1], (ScreenStateBinding) bindings[2]);
        this.recyclerView.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        // Bit 8 covers only this binding's views, so the include is invalidated as well.
        this.screenStateInclude.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (screenStateInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeScreenStateInclude((ScreenStateBinding) object, fieldId);
            case 1:
                return onChangeFeedViewModelInitialState((LiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeScreenStateInclude(ScreenStateBinding ScreenStateInclude, int fieldId) {
        // Only field id 0 reports a change; other ids are ignored and return false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFeedViewModelInitialState(LiveData FeedViewModelInitialState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        screenStateInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(FeedPublicationsViewModel ViewModel) {
        this.feedViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FeedPublicationsViewModel feedViewModel = this.feedViewModel;
        int recyclerViewVisibility = 0;
        LiveData<LoadResult> initialState = null;
        LoadResult initialStateValue = null;
        LoadResult.Status initialStateStatus = null;
        long viewModelFlags = dirtyFlags & 14;
        if (viewModelFlags != 0) {
            if (feedViewModel != null) {
                initialState = feedViewModel.initialState;
            }
            // Field id 1 observes the current initialState LiveData and drops any earlier one.
            // With no view model, null is registered and nothing is observed.
            updateLiveDataRegistration(1, initialState);

            if (initialState != null) {
                initialStateValue = initialState.getValue();
            }
            if (initialStateValue != null) {
                initialStateStatus = initialStateValue.status;
            }
            // Example: a value whose status is SUCCESS makes isSuccess true and the list VISIBLE.
            // A null view model, LiveData, value or status compares false and hides the list.
            boolean isSuccess = initialStateStatus == LoadResult.Status.SUCCESS;
            if (viewModelFlags != 0) {
                if (isSuccess) {
                    // Bits 16 and 32 only mark, on the local copy, which branch was taken.
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }

            // The list is only shown once loading has succeeded.
            recyclerViewVisibility = isSuccess ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 14) != 0) {
            this.recyclerView.setVisibility(recyclerViewVisibility);
            // The include receives the same LoadResult, null included.
            this.screenStateInclude.setResource(initialStateValue);
        }
        // This runs on every pass, so a change that only set bit 1 still reaches the include's
        // views.
        executeBindingsOn(this.screenStateInclude);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 7, the view model, is accepted.
        if (7 == variableId) {
            setViewModel((FeedPublicationsViewModel) variable);
            return true;
        }
        return false;
    }
}
