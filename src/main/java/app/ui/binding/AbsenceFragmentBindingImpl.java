/*
 * Binds the absence screen to its view model. The recycler list shows only while the model's state
 * holds a SUCCESS result, and the whole state value is handed to the included screen-state
 * binding. Changes arrive through setAbsenceViewModel, through onFieldChange when the observed
 * state or the included binding changes, or through invalidateAll; each sets a bit in mDirtyFlags
 * and asks for a rebind. executeBindings later reads and clears those bits under the object lock
 * and updates the views only when a bit in the 0xe mask was set. The included screenState binding
 * is kept in step on invalidation, on the lifecycle owner and on every bind pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.LoadResult;
import app.ui.base.BaseViewModel;
import absence.justify.filter.AbsenceSummaryViewModel;
import pt.fenbevio.oceanus.R;

public class AbsenceFragmentBindingImpl extends AbsenceFragmentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are three bound views: the root at index 0, the RecyclerView at 1 and the included
        // screen-state layout at 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Declares that the root (index 0) contains include_screen_state, whose binding lands at
        // index 2.
        sIncludes.setIncludes(
            0, new String[] {"include_screen_state"},
            new int[] {2},
            new int[] {R.layout.include_screen_state});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public AbsenceFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an array of three entries in the order
        // sIncludes describes; the private constructor then picks its views out of that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AbsenceFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two observed local fields: slot 0 for the included screenState and slot 1 for
        // the view model's state.
        super(bindingComponent, root, 2
            , (RecyclerView) bindings[1]
            , (ScreenStateBinding) bindings[2]
            );
        // Clears the tags that mapBindings used to find the views, now that the views are held in
        // fields.
        this.recyclerView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the full-rebind flag so the first bind pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the catch-all flag, and it lies inside the 0xe mask that executeBindings
                // tests, so the next pass recomputes everything.
                mDirtyFlags = 0x8L;
        }
        // Also invalidates the included binding; otherwise it would keep its old values after a
        // full refresh.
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
        // A pending bind in the included layout counts too, because executeBindings is what runs
        // it.
        if (screenState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used for registration: 0 is screenState and 1 is the view
        // model's state.
        switch (localFieldId) {
            case 0 :
                return onChangeScreenState((ScreenStateBinding) object, fieldId);
            case 1 :
                return onChangeAbsenceViewModelState((d.q.r) object, fieldId);
        }
        return false;
    }
    private boolean onChangeScreenState(ScreenStateBinding ScreenState, int fieldId) {
        // fieldId 0 stands for a change of the whole observed object. Any other id is ignored, and
        // returning false tells the caller no rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                // 0x1 is outside the 0xe mask, so this change alone does not reset the list
                // visibility or the screen state; the pass still calls
                // executeBindingsOn(screenState).
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAbsenceViewModelState(d.q.r AbsenceViewModelState, int fieldId) {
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
        // Passes the owner on so the included binding observes with the same lifecycle.
        screenState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setAbsenceViewModel(@Nullable AbsenceSummaryViewModel AbsenceViewModel) {
        this.mAbsenceViewModel = AbsenceViewModel;
        synchronized(this) {
            // Flag 0x4 marks a new view model and falls inside the 0xe mask.
            mDirtyFlags |= 0x4L;
        }
        // 7 is the property id that setVariable also accepts for this variable.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the flags and clears them in one locked step, so a change
            // arriving during the pass sets fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<LoadResult> absenceViewModelState = null;
        LoadResult absenceViewModelStateValue = null;
        BaseViewModel absenceViewModel = mAbsenceViewModel;
        LoadResult.Status absenceViewModelState_Status = null;
        int recyclerViewVisibility = 0;

        // Example: after setAbsenceViewModel the flags are 0x4, and 0x4 & 0xe is nonzero, so the
        // chain below is read. After only a screenState change the flags are 0x1, which gives 0,
        // so the block is skipped.
        if ((dirtyFlags & 0xeL) != 0) {



                // Each link of the chain may be null. A null view model, state or value leaves the
                // status null, which is unequal to SUCCESS, so the list is hidden.
                if (absenceViewModel != null) {
                    // read absenceViewModel.state
                    absenceViewModelState = absenceViewModel.state;
                }
                // Runs on every pass so slot 1 always follows the current state object, dropping
                // the old one when the view model changes or is null.
                updateLiveDataRegistration(1, absenceViewModelState);


                if (absenceViewModelState != null) {
                    // read absenceViewModel.state.getValue()
                    absenceViewModelStateValue = absenceViewModelState.getValue();
                }


                if (absenceViewModelStateValue != null) {
                    // read absenceViewModel.state.getValue().status
                    absenceViewModelState_Status = absenceViewModelStateValue.status;
                }


                // read absenceViewModel.state.getValue().status == Status.SUCCESS
                boolean absenceViewModelStateStatusSUCCESS0 = (absenceViewModelState_Status) == (LoadResult.Status.SUCCESS);
            // Records the chosen branch in the local copy only: 0x20 for SUCCESS, 0x10 otherwise.
            if((dirtyFlags & 0xeL) != 0) {
                if(absenceViewModelStateStatusSUCCESS0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read absenceViewModel.state.getValue().status == Status.SUCCESS ? View.VISIBLE : View.GONE
                recyclerViewVisibility = ((absenceViewModelStateStatusSUCCESS0) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Example: any status but SUCCESS, or no value at all, gives View.GONE; only SUCCESS
            // gives View.VISIBLE.
            this.recyclerView.setVisibility(recyclerViewVisibility);
            // The included binding receives the whole LoadResult, null included, and works out its
            // own display from it.
            this.screenState.setResource(absenceViewModelStateValue);
        }
        // Runs the included binding's pending work on every pass, even when this binding's own
        // mask was clear.
        executeBindingsOn(screenState);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): screenState
        flag 1 (0x2L): absenceViewModel.state
        flag 2 (0x4L): absenceViewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): absenceViewModel.state.getValue().status == Status.SUCCESS ? View.VISIBLE : View.GONE
        flag 5 (0x20L): absenceViewModel.state.getValue().status == Status.SUCCESS ? View.VISIBLE : View.GONE
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, telling the caller this layout has no such variable.
        if (7 == variableId) {
            setAbsenceViewModel((AbsenceSummaryViewModel) variable);
            return true;
        }
        return false;
    }
}
