/*
 * Binds the notifications screen to NotificationViewModel.state. The list is visible only while
 * the current LoadResult has status SUCCESS, and the same LoadResult is passed to the included
 * screen-state binding. setNotificationViewModel, onFieldChange and invalidateAll each set bits in
 * mDirtyFlags under the object lock and request a rebind. executeBindings copies and clears those
 * bits and rewrites the views when any bit of the 0xe mask is set. The included binding is
 * invalidated, given the lifecycle owner and executed together with this one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.LoadResult;
import app.ui.base.BaseViewModel;
import app.notifications.NotificationViewModel;
import pt.fenbevio.oceanus.R;

public class NotificationFragmentBindingImpl extends NotificationFragmentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Sized for three bound views: the root at 0, the list at 1 and the included screen state
        // at 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The root, at index 0, holds include_screen_state, whose binding is stored at index 2.
        sIncludes.setIncludes(
            0, new String[] {"include_screen_state"},
            new int[] {2},
            new int[] {R.layout.include_screen_state});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public NotificationFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-entry array from the inflated tree using sIncludes, and the
        // private constructor casts each entry to its field's type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NotificationFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 2: slot 0 is the included screenState and slot 1 is the view
        // model's state.
        super(bindingComponent, root, 2
            , (RecyclerView) bindings[1]
            , (ScreenStateBinding) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // The root and list tags are cleared once their views are held in fields.
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Starts with a full refresh so the first pass sets every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x8, the full-refresh flag, which the 0xe mask in
                // executeBindings includes.
                mDirtyFlags = 0x8L;
        }
        // Without this, the included layout would not redraw on a full refresh.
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
        // The included binding's pending state is reported too, since this binding's pass executes
        // it.
        if (screenState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match those used when registering: 0 is screenState and 1 is the state.
        switch (localFieldId) {
            case 0 :
                return onChangeScreenState((ScreenStateBinding) object, fieldId);
            case 1 :
                return onChangeNotificationViewModelState((d.q.r) object, fieldId);
        }
        return false;
    }
    private boolean onChangeScreenState(ScreenStateBinding ScreenState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // 0x1 is not in the 0xe mask, so the list visibility and setResource are skipped,
                // yet executeBindingsOn(screenState) still runs.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNotificationViewModelState(d.q.r NotificationViewModelState, int fieldId) {
        // Only fieldId 0 counts; other ids return false and cause no rebind.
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
        // Keeps the included binding's observers on the same lifecycle as this one.
        screenState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setNotificationViewModel(@Nullable NotificationViewModel NotificationViewModel) {
        this.mNotificationViewModel = NotificationViewModel;
        synchronized(this) {
            // 0x4 records a new view model and is inside the 0xe mask.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 7 is the id setNotificationViewModel passes to notifyPropertyChanged.
        if (7 == variableId) {
            setNotificationViewModel((NotificationViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen in one locked step, so concurrent changes set fresh bits
            // for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<LoadResult> notificationViewModelState = null;
        LoadResult notificationViewModelStateValue = null;
        BaseViewModel notificationViewModel = mNotificationViewModel;
        LoadResult.Status notificationViewModelState_Status = null;
        int recyclerViewVisibility = 0;

        // Example: flags of 0x2 after a state change give 0x2 & 0xe = 0x2, so the chain is read.
        // Flags of 0x1 give 0, and the views keep their values.
        if ((dirtyFlags & 0xeL) != 0) {



                // A null at any step leaves the status null, and since null is not SUCCESS, the
                // list is hidden.
                if (notificationViewModel != null) {
                    // read notificationViewModel.state
                    notificationViewModelState = notificationViewModel.state;
                }
                // Re-registers slot 1 on every pass so that a swapped view model's state is the
                // one observed and the old one is released.
                updateLiveDataRegistration(1, notificationViewModelState);


                if (notificationViewModelState != null) {
                    // read notificationViewModel.state.getValue()
                    notificationViewModelStateValue = notificationViewModelState.getValue();
                }


                if (notificationViewModelStateValue != null) {
                    // read notificationViewModel.state.getValue().status
                    notificationViewModelState_Status = notificationViewModelStateValue.status;
                }


                // read notificationViewModel.state.getValue().status == Status.SUCCESS
                boolean notificationViewModelStateStatusSUCCESS0 = (notificationViewModelState_Status) == (LoadResult.Status.SUCCESS);
            // Marks the taken branch in the local copy: 0x20 when SUCCESS, 0x10 otherwise.
            if((dirtyFlags & 0xeL) != 0) {
                if(notificationViewModelStateStatusSUCCESS0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read notificationViewModel.state.getValue().status == Status.SUCCESS ? View.VISIBLE : View.GONE
                recyclerViewVisibility = ((notificationViewModelStateStatusSUCCESS0) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Any status other than SUCCESS, or no value at all, gives View.GONE.
            this.recyclerView.setVisibility(recyclerViewVisibility);
            // The whole LoadResult goes to the included binding, or null when there is none.
            this.screenState.setResource(notificationViewModelStateValue);
        }
        // Executes the included binding on every pass, whether or not this binding's mask bits
        // were set.
        executeBindingsOn(screenState);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): screenState
        flag 1 (0x2L): notificationViewModel.state
        flag 2 (0x4L): notificationViewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): notificationViewModel.state.getValue().status == Status.SUCCESS ? View.VISIBLE : View.GONE
        flag 5 (0x20L): notificationViewModel.state.getValue().status == Status.SUCCESS ? View.VISIBLE : View.GONE
    flag mapping end*/
}
