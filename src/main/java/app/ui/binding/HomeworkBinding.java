/*
 * Binds a homework list screen to its view model's load state. The list content (mboundView1) is
 * shown only while viewModel.state holds a LoadResult whose status is SUCCESS, and the same
 * LoadResult is passed to the included screen-state binding. setViewModel raises bit 0x4, a change
 * in the observed state LiveData raises 0x2 through onFieldChange, invalidateAll raises 0x8, and a
 * change in the included binding raises 0x1. executeBindings recomputes for any of 0x2, 0x4 or
 * 0x8, and every pass ends by running the included binding's own pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.ui.LoadResult;
import app.ui.base.BaseViewModel;
import app.homework.HomeworkViewModel;
import pt.fenbevio.oceanus.R;

public class HomeworkBinding extends HomeworkListBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The root (slot 0) contains one include, include_screen_state, placed in slot 2; its
        // binding arrives as a ScreenStateBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"include_screen_state"},
            new int[] {2},
            new int[] {R.layout.include_screen_state});
        // Ids 3 to 7 fill the remaining slots. Slot 1 is the content ConstraintLayout, whose
        // visibility is bound.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.homework_list_scroll_view, 3);
        sViewsWithIds.put(R.id.homework_recent_label, 4);
        sViewsWithIds.put(R.id.homework_recent_list, 5);
        sViewsWithIds.put(R.id.homework_all_label, 6);
        sViewsWithIds.put(R.id.homework_all_list, 7);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public HomeworkBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HomeworkBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 2: slot 0 observes the included binding and slot 1 the state
        // LiveData. These are the localFieldId values that onFieldChange switches on.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.FrameLayout) bindings[0]
            , (ScreenStateBinding) bindings[2]
            );
        this.stateFrame.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 marks everything dirty. The included binding is invalidated as well, so both
                // rebind together.
                mDirtyFlags = 0x8L;
        }
        this.stateInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending for this screen, because executeBindings
        // also runs the include's pass.
        if (stateInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by local field slot. Returning true reports that the change needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeStateInclude((ScreenStateBinding) object, fieldId);
            case 1 :
                return onChangeViewModelState((d.q.r) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateInclude(ScreenStateBinding StateInclude, int fieldId) {
        // field id 0 means any property changed
        if (fieldId == 0) {
            // 0x1 lies outside the 0xe mask, so a change in the include alone skips this screen's
            // own updates and is handled only by executeBindingsOn at the end.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(d.q.r ViewModelState, int fieldId) {
        // fieldId 0 means the LiveData value changed. Bit 0x2 makes the next pass read state
        // again.
        if (fieldId == 0) {
            synchronized(this) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseViewModel viewModel = mViewModel;
        int viewModelStatestatusSUCCESSViewVISIBLEViewGONE = 0;
        LoadResult viewModelStateD = null;
        if ((dirtyFlags & 0xeL) != 0) {
                LiveData viewModelState = null;
                LoadResult.Status viewModelStateDStatus = null;

                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.state;
                }
                // Registers viewModel.state in slot 1 on every pass, so a new view model's state
                // replaces the old one in that slot; with a null view model, null is registered.
                updateLiveDataRegistration(1, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateD = (LoadResult) viewModelState.getValue();
                }
                if (viewModelStateD != null) {
                    // read viewModel.state.getValue().status
                    viewModelStateDStatus = viewModelStateD.status;
                }

                // A null view model, state, value or status makes this false, and so does any
                // status other than SUCCESS.
                boolean viewModelStatestatusSUCCESS2 = (viewModelStateDStatus) == (LoadResult.Status.SUCCESS);
            if((dirtyFlags & 0xeL) != 0) {
                if(viewModelStatestatusSUCCESS2) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // SUCCESS shows the content; every other case hides it with GONE.
                viewModelStatestatusSUCCESSViewVISIBLEViewGONE = ((viewModelStatestatusSUCCESS2) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.mboundView1.setVisibility(viewModelStatestatusSUCCESSViewVISIBLEViewGONE);
            // The include receives the LoadResult even when it is null.
            this.stateInclude.setResource(viewModelStateD);
        }
        // Runs outside the mask check, so pending changes in the include are flushed on every pass
        // of this binding.
        executeBindingsOn(this.stateInclude);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded so that the include uses the same lifecycle owner as this screen for its
        // LiveData.
        super.setLifecycleOwner(lifecycleOwner);
        stateInclude.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public void setViewModel(@Nullable HomeworkViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is inside the 0xe mask, so the next pass reads the new view model's state.
            mDirtyFlags |= 0x4L;
        }
        // 7 is the same variable id that setVariable checks.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (7 == variableId) {
            setViewModel((HomeworkViewModel) variable);
            return true;
        }
        return false;
    }
}
