/*
 * Binds the week-schedule layout to a ScheduleViewModel held in mState. The WeekView shows only
 * while the view model's LoadResult state is SUCCESS, and the included screen-state layout
 * receives that LoadResult. setState and LiveData changes set bits in mDirtyFlags and request a
 * rebind. executeBindings then takes the bits, reads state.state once, and updates the week view
 * and the include. The previous and next week buttons and the date range text are placed in slots
 * but get no bindings here.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.alamkanak.weekview.WeekView;

import app.ui.LoadResult;
import app.ui.base.BaseViewModel;
import app.schedule.ScheduleViewModel;
import pt.fenbevio.oceanus.R;

@SuppressWarnings("unchecked")
public class WeekViewFragmentBinding extends ScheduleFragmentBinding  {

  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  static {
    // Six slots: root at 0, WeekView at 1, the include at 2, and the id-only views at 3 to 5.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(
        0, new String[]{"include_screen_state"}, new int[]{2}, new int[]{R.layout.include_screen_state});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.previousWeekButton, 3);
    sViewsWithIds.put(R.id.dateRangeTextView, 4);
    sViewsWithIds.put(R.id.nextWeekButton, 5);
  }
  // bit flags of the bindings waiting to be re-run
  public long mDirtyFlags = -1L;
  // views
  public final LinearLayout mboundView0;

  public WeekViewFragmentBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings fills the 6-slot array from the inflated tree using sIncludes and sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private WeekViewFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 is the number of observable slots: 0 for the included screen state and 1 for the state
    // LiveData. The casts follow the slot table: 4 is the date range text, 5 the next button and 3
    // the previous button.
    super(bindingComponent, root, 2
        , (TextView) bindings[4]
        , (ImageView) bindings[5]
        , (ImageView) bindings[3]
        , (WeekView) bindings[1]
        , (ScreenStateBinding) bindings[2]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Clears the tags mapBindings read to find the root layout and the week view.
    this.weekView.setTag(null);
    setRootTag(root);
    // Queues the first full bind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 alone matches the 0xe mask, so a full pass rereads the state and rewrites both
        // views.
        mDirtyFlags = 0x8L;
    }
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
    if (screenState.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Bits: included screen state 0x1, state LiveData 0x2, setState 0x4, invalidateAll 0x8; only
    // fieldId 0 sets a bit.
    switch (localFieldId) {
        case 0 :
            return onChangeScreenState((ScreenStateBinding) object, fieldId);
        case 1 :
            return onChangeStateState((d.q.r) object, fieldId);
    }
    return false;
  }
  private boolean onChangeScreenState(ScreenStateBinding ScreenState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
        }
      return true;
    }
    return false;
  }
  private boolean onChangeStateState(d.q.r State, int fieldId) {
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
    // Passes the owner on so the included layout observes with the same lifecycle.
    screenState.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void setState(@Nullable ScheduleViewModel State) {
    // Bit 0x4 lies inside 0xe, so a new view model makes the next pass read its state.state and
    // move the LiveData registration to it.
    this.mState = State;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    // 7 is the id setVariable accepts below.
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // 7 is the id setState passes to notifyPropertyChanged.
    if (7 == variableId) {
      setState((ScheduleViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Flags are taken and zeroed under the lock, so changes during this pass are kept for the
        // next one.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Only the state LiveData is needed, so mState is read as its BaseViewModel type.
    BaseViewModel state = mState;
    LoadResult stateStateValue = null;
    boolean statusEqualsSuccess = false;
    int stateStateVisibilityVISIBLE = 0;

    // 0xe leaves out 0x1: a change reported only by the included screen state skips this block and
    // runs just executeBindingsOn.
    if ((dirtyFlags & 0xeL) != 0) {

        LiveData<LoadResult> stateState = null;
        if (state != null) {
            // read state.state
            stateState = state.state;
        }
        // Observes the current view model's LiveData through the lifecycle owner; with no view
        // model the registration is given null.
        updateLiveDataRegistration(1, stateState);

        if (stateState != null) {
            // read state.state.getValue()
            stateStateValue = (LoadResult) stateState.getValue();
        }

        // read state.state.getValue().status
        LoadResult.Status stateStateValueStatus = (stateStateValue) != null ? stateStateValue.status : null;
        // read state.state.getValue().status == LoadResult.Status.SUCCESS
        statusEqualsSuccess = (stateStateValueStatus) == (LoadResult.Status.SUCCESS);
        if((dirtyFlags & 0xeL) != 0) {
            if(statusEqualsSuccess) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }

        // read state.state.getValue().status == LoadResult.Status.SUCCESS ? View.VISIBLE : View.GONE
        stateStateVisibilityVISIBLE = ((statusEqualsSuccess) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    if ((dirtyFlags & 0xeL) != 0) {
        this.weekView.setVisibility(stateStateVisibilityVISIBLE);
        // The include gets the same LoadResult, null included, that decided the week view's
        // visibility.
        this.screenState.setResource(stateStateValue);
    }
    // Runs the included layout's pending bindings in this pass, so the resource just set reaches
    // its views.
    executeBindingsOn(this.screenState);
  }
}
