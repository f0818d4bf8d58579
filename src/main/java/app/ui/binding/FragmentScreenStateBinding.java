/*
 * Binds a documents screen made of a recycler list and an included screen-state layout, both
 * driven by the load result in the view model's state LiveData. setItem stores the view model and
 * marks it dirty; executeBindings then reads item.state, registers it as observed field 1, hides
 * the list unless the status is SUCCESS, and hands the same result to the included layout. Bits in
 * mDirtyFlags record why a rebind is due, and invalidation, pending checks and the lifecycle owner
 * are all forwarded to the included binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.documents.DocumentsViewModel;
import app.ui.LoadResult;
import app.ui.base.BaseViewModel;
import pt.fenbevio.oceanus.R;

public class FragmentScreenStateBinding extends DocumentsFragmentBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: the root frame at 0, the recycler at 1, and the include_screen_state layout
        // at 2, nested under the root at index 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"include_screen_state"}, new int[]{2}, new int[]{R.layout.include_screen_state});
        sViewsWithIds = null;
    }

    public FragmentScreenStateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentScreenStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (RecyclerView) bindings[1]
            , (FrameLayout) bindings[0]
            , (ScreenStateBinding) bindings[2]
        );
        this.recyclerView.setTag(null);
        this.emptyContainer.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 marks a full invalidation; it lies inside the 0xe mask, so the next
                // executeBindings reapplies both views.
                mDirtyFlags = 0x8L;
        }
        // The included binding keeps its own flags, so it has to be invalidated as well or it
        // would not redraw.
        screenState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending for this screen too.
        if (screenState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included binding; local field 1 is the state LiveData
                // registered in executeBindings.
                return onChangeScreenState((ScreenStateBinding) object, fieldId);
            case 1 :
                return onChangeItemState((MutableLiveData<?>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeScreenState(ScreenStateBinding ScreenState, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                // 0x1 is outside the 0xe mask, so a change in the included binding leads only to
                // executeBindingsOn for it, not to a new list visibility.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemState(MutableLiveData<?> ItemState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout observes data as well, so it needs the same lifecycle owner.
        screenState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setItem(@Nullable DocumentsViewModel Item) {
        // Observers for the new item's state are attached only when executeBindings next runs.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // id of the bound variable
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared under the lock, so changes that arrive during this pass
            // set fresh bits for the next one.
            mDirtyFlags = 0L;
        }
        BaseViewModel Item = mItem;
        int recyclerViewVisibility = 0;
        LoadResult itemStateGetValue = null;

        if ((dirtyFlags & 0xeL) != 0L) {
            // read item.state
            LiveData<?> itemState = null;
            if (Item != null) {
                itemState = Item.state;
            }
            // Registering under local id 1 routes later changes of this LiveData to
            // onChangeItemState, which sets 0x2; a new item switches which LiveData is observed.
            updateLiveDataRegistration(1, itemState);

            if (itemState != null) {
                // read item.state.getValue()
                itemStateGetValue = (LoadResult) itemState.getValue();
            }
            LoadResult.Status itemStateStatus = null;
            if (itemStateGetValue != null) {
                itemStateStatus = itemStateGetValue.status;
            }
            // A null item, null value or any status other than SUCCESS hides the list. For
            // example, a RUNNING result gives GONE, while SUCCESS keeps the default 0, which is
            // View.VISIBLE.
            boolean itemStateIsSuccess = itemStateStatus == LoadResult.Status.SUCCESS;
            if (itemStateIsSuccess) {
                dirtyFlags |= 0x20L;
            }
            else {
                dirtyFlags |= 0x10L;
                recyclerViewVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 0xeL) != 0L) {
            this.recyclerView.setVisibility(recyclerViewVisibility);
            this.screenState.setResource(itemStateGetValue);
        }
        // Runs the included binding's pending work on every pass, even when no bit in the 0xe mask
        // is set.
        executeBindingsOn(this.screenState);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x8.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (7 == variableId) {
            setItem((DocumentsViewModel) variable);
            return true;
        }
        return false;
    }
}
