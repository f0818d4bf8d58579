/*
 * Keeps the billing list screen in step with BillingListViewModel.state. The list is shown for a
 * SUCCESS or RUNNING_OVERFLOW result, the content block only for RUNNING_OVERFLOW, and the current
 * result goes to the included screen-state binding. Changes arrive through onFieldChange or
 * setViewModel as bits in mDirtyFlags, and h() takes and clears them under the lock before reading
 * and writing. n() and l() also reach into stateView, so the include is marked and checked
 * together with this binding.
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

import app.billing.BillingListViewModel;
import app.ui.LoadResult;
import pt.fenbevio.oceanus.R;

public class BillingListFragmentBindingImpl extends BillingListFragmentBinding  {

  /**
   * The include sits inside the view at slot 0 and puts include_screen_state's binding in slot 3;
   * with state_loading in slot 4, the mapped array needs five entries.
   */
  public static final ViewDataBinding.IncludedLayouts includedLayouts;
  static {
    includedLayouts = new ViewDataBinding.IncludedLayouts(5);
    includedLayouts.setIncludes(
        0, new String[] {"include_screen_state"},
        new int[] {3},
        new int[] {R.layout.include_screen_state});
  }

  public static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.state_loading, 4);
  }

  // pending binding work, one bit per observed field or variable
  public long mDirtyFlags = -1L;

  public BillingListFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
  }
  private BillingListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 2 covers the two ids that onFieldChange routes: 0 for stateView and 1 for
    // viewModel.state.
    super(bindingComponent, root, 2
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (android.widget.FrameLayout) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (app.ui.binding.ScreenStateBinding) bindings[3]
        , (android.widget.ProgressBar) bindings[4]
        );
    this.list.setTag(null);
    this.container.setTag(null);
    this.content.setTag(null);
    setRootTag(root);
    n();
  }

  @Override
  public void n() {
    synchronized(this) {
        // 0x8 marks the first full pass; it falls inside mask 0xe, so the first h() reads the
        // state and sets every visibility.
        mDirtyFlags = 0x8L;
    }
    stateView.n();
    C();
  }

  @Override
  public boolean l() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // A pending change in the included binding also counts as pending work here.
    if (stateView.l()) {
        return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable BillingListViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // 0x4 is inside mask 0xe, so a new model, or null, makes h() reread the state and rewrite
        // all three targets.
        mDirtyFlags |= 0x4L;
    }
    e(7);
    super.C();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeStateView((app.ui.binding.ScreenStateBinding) object, fieldId);
      case 1 :
        return onChangeViewModelState((d.q.r) object, fieldId);
    }
    return false;
  }
  private boolean onChangeStateView(app.ui.binding.ScreenStateBinding StateView, int fieldId) {
    // Any fieldId other than 0 leaves the flags alone and reports no change.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelState(d.q.r ViewModelState, int fieldId) {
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
    // The include is a separate binding, so the same lifecycle owner is passed on to it
    // explicitly.
    stateView.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void h() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Flags are copied and cleared in one locked step, so a change that arrives during the
        // rest of h() sets a fresh bit for the next pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    int viewModelStateSuccessOrRunningOverflowVisibility = 0;
    int viewModelStateRunningOverflowVisibility = 0;
    boolean viewModelStateSuccess = false;
    boolean viewModelStateRunningOverflow = false;
    BillingListViewModel viewModel = mViewModel;
    LoadResult viewModelStateData = null;
    LoadResult.Status viewModelStateStatus = null;

    // Mask 0xe is 0x2 (state changed), 0x4 (model set) and 0x8 (first pass); a bare 0x1 from
    // stateView skips every read and write here.
    if ((dirtyFlags & 0xeL) != 0) {
      LiveData viewModelState = null;

      if (viewModel != null) {
        // read viewModel.state
        viewModelState = viewModel.state;
      }
      // Called even when viewModelState is null; id 1 is the one onFieldChange routes to
      // onChangeViewModelState.
      updateLiveDataRegistration(1, viewModelState);


      if (viewModelState != null) {
        // read the current value of viewModel.state
        viewModelStateData = (LoadResult) viewModelState.getValue();
      }


      if (viewModelStateData != null) {
        // read viewModel.state value's status
        viewModelStateStatus = viewModelStateData.status;
      }


      // Comparing with == keeps a null status safe: with no model or no value, both flags are
      // false, so the list and the content both end up GONE.
      viewModelStateSuccess = (viewModelStateStatus) == (LoadResult.Status.SUCCESS);
      viewModelStateRunningOverflow = (viewModelStateStatus) == (LoadResult.Status.RUNNING_OVERFLOW);
      if ((dirtyFlags & 0xeL) != 0) {
        if (viewModelStateSuccess) {
            dirtyFlags |= 0x200L;
        }
        else {
            dirtyFlags |= 0x100L;
        }
      }
      if ((dirtyFlags & 0xeL) != 0) {
        if (viewModelStateRunningOverflow) {
            dirtyFlags |= 0x80L;
        }
        else {
            dirtyFlags |= 0x40L;
        }
      }


      // status == RUNNING_OVERFLOW ? View.VISIBLE : View.GONE
      viewModelStateRunningOverflowVisibility = ((viewModelStateRunningOverflow) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    if ((dirtyFlags & 0xeL) != 0) {
      // Example: SUCCESS gives list VISIBLE and content GONE; RUNNING_OVERFLOW gives both VISIBLE.
      boolean viewModelStateShowList = viewModelStateSuccess || viewModelStateRunningOverflow;
      if ((dirtyFlags & 0xeL) != 0) {
        if (viewModelStateShowList) {
            dirtyFlags |= 0x20L;
        }
        else {
            dirtyFlags |= 0x10L;
        }
      }

      // status == SUCCESS || status == RUNNING_OVERFLOW ? View.VISIBLE : View.GONE
      viewModelStateSuccessOrRunningOverflowVisibility = ((viewModelStateShowList) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    if ((dirtyFlags & 0xeL) != 0) {

      this.list.setVisibility(viewModelStateSuccessOrRunningOverflowVisibility);
      this.content.setVisibility(viewModelStateRunningOverflowVisibility);
      this.stateView.setResource(viewModelStateData);
    }
    // Runs on every pass, outside the mask, including a pass caused only by bit 0x1.
    stateView.i();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (7 == variableId) {
      setViewModel((BillingListViewModel) variable);
      return true;
    }
    return false;
  }
}
