/*
 * Binds the messages list screen: a ConstraintLayout root with a RecyclerView, an add button and
 * an included screen-state layout, all driven by a MessagesListViewModel. Changes arrive three
 * ways: through setViewModel, through the view model's state LiveData, or from the included
 * binding. Each one ORs a bit into mDirtyFlags. executeBindings takes and clears those bits under
 * the lock, reads the LoadResult status, and sets the list and button visibility and the
 * screen-state resource from it. The included binding is invalidated, given the lifecycle owner
 * and executed together with this one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;

import app.messages.ui.MessagesListViewModel;
import app.ui.LoadResult;

import pt.fenbevio.oceanus.R;

public class FragmentListBindingImpl extends MessagesListFragmentBinding  {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Four slots, matching the count passed to mapBindings: slot 0 is the root that contains
        // include_screen_state, and that included binding is placed in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0
            , new String[] {"include_screen_state"}
            , new int[] {3}
            , new int[] {R.layout.include_screen_state});
        // Without an id table, slots 1 and 2 are filled from the binding tags on those views, and
        // the constructor clears the tags afterwards.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    public FragmentListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
            this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: id 0 for screenState and id 1 for the view model's state LiveData,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2]
            , (app.ui.binding.ScreenStateBinding) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.messagesList.setTag(null);
        this.addButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // The included binding is invalidated as well so both layouts redraw on the same pass.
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
        // Pending work in the included layout also counts as pending for this binding.
        if (screenState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the id used for the view model, and notifyPropertyChanged uses it too; any other id
        // returns false so the caller knows the variable was not taken.
        if (7 == variableId) {
            setViewModel((MessagesListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MessagesListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 falls inside the 0xe mask in executeBindings, so assigning a model, including
            // null, always causes the state to be read again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included layout so any LiveData it observes follows the
        // same lifecycle.
        screenState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeScreenState((app.ui.binding.ScreenStateBinding) object, fieldId);
            case 1 :
                return onChangeViewModelViewState((d.q.r) object, fieldId);
        }
        return false;
    }
    private boolean onChangeScreenState(app.ui.binding.ScreenStateBinding ScreenState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Only field id 0 marks a change. Bit 0x1 lies outside the 0xe mask, so this
                    // alone changes none of the views set in executeBindings.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelViewState(d.q.r ViewModelViewState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 is inside the 0xe mask, so a new LiveData value re-reads the status and
                    // updates the visibility.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change arriving during the
            // pass sets fresh bits and triggers another rebind rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoadResult.Status viewModelViewStateGetValueStatus = null;
        int viewModelVmViewStateIsLoadingViewGONEViewVISIBLE = 0;
        MessagesListViewModel viewModel = mViewModel;
        int viewModelVmViewStateIsLoadedViewVISIBLEViewGONE = 0;
        LoadResult viewModelViewStateGetValue = null;
        LiveData viewModelViewState = null;

        // 0xe is 0x2 | 0x4 | 0x8: a state change, a new view model, or a full invalidate.
        if ((dirtyFlags & 0xeL) != 0) {



                if (viewModel != null) {
                    // read viewModel.viewState
                    viewModelViewState = viewModel.state;
                }
                // This runs even when the state is null so that the id-1 registration always
                // tracks the current model's LiveData; id 1 is the id onFieldChange routes to
                // onChangeViewModelViewState.
                updateLiveDataRegistration(1, viewModelViewState);


                if (viewModelViewState != null) {
                    // read viewModel.viewState.getValue()
                    viewModelViewStateGetValue = (LoadResult) viewModelViewState.getValue();
                }
                // A null model, null LiveData or null value all leave the status null, which makes
                // both isRunning and isSuccess false.
                if (viewModelViewStateGetValue != null) {
                    // read viewModel.viewState.getValue().status
                    viewModelViewStateGetValueStatus = viewModelViewStateGetValue.status;
                }
                boolean isRunning = viewModelViewStateGetValueStatus == LoadResult.Status.RUNNING;
                boolean isSuccess = viewModelViewStateGetValueStatus == LoadResult.Status.SUCCESS;
                // record which side of each conditional was taken
                if ((dirtyFlags & 0xeL) != 0) {
                    dirtyFlags |= isRunning ? 0x20L : 0x10L;
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    dirtyFlags |= isSuccess ? 0x80L : 0x40L;
                }


                // read status == SUCCESS ? View.VISIBLE : View.GONE
                viewModelVmViewStateIsLoadedViewVISIBLEViewGONE = ((isSuccess) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read status == RUNNING ? View.GONE : View.VISIBLE
                viewModelVmViewStateIsLoadingViewGONEViewVISIBLE = ((isRunning) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Worked cases: RUNNING hides both the add button and the list; SUCCESS shows both; null
        // or any other status shows the button and hides the list.
        if ((dirtyFlags & 0xeL) != 0) {

            this.addButton.setVisibility(viewModelVmViewStateIsLoadingViewGONEViewVISIBLE);
            this.messagesList.setVisibility(viewModelVmViewStateIsLoadedViewVISIBLEViewGONE);
            // The whole LoadResult, which may be null, goes to the included layout.
            this.screenState.setResource(viewModelViewStateGetValue);
        }
        // Runs outside the mask check so the included binding still updates when only its own
        // flags changed.
        executeBindingsOn(screenState);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): screenState
        flag 1 (0x2L): viewModel.viewState
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
