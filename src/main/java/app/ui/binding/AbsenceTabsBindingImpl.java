/*
 * Binds a layout holding a ViewPager2 and a TabLayout under a root ConstraintLayout, with no
 * variables and no observed fields, so binding work comes down to setting and clearing one dirty
 * bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pt.fenbevio.oceanus.R;

public class AbsenceTabsBindingImpl extends AbsencePagerBinding  {

  /**
   * Slot indexes for mapBindings: the pager goes to slot 1 and the tabs go to slot 2, with the
   * root in slot 0.
   */
  public static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.absence_pager, 1);
    viewsWithIds.put(R.id.absence_tabs, 2);
  }

  // pending binding work, one bit per observed field or variable
  public long mDirtyFlags = -1L;

  // views
  @NonNull
  public final ConstraintLayout mboundView0;

  public AbsenceTabsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 3 is the slot count, one more than the highest index in viewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewsWithIds));
  }
  private AbsenceTabsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 matches onFieldChange, which has nothing to route.
    super(bindingComponent, root, 0
        , (androidx.viewpager2.widget.ViewPager2) bindings[1]
        , (com.google.android.material.tabs.TabLayout) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    n();
  }

  @Override
  public void n() {
    synchronized(this) {
        // Assigning 0x1 replaces the initial -1L, so l() keeps reporting pending work until h()
        // clears it.
        mDirtyFlags = 0x1L;
    }
    C();
  }

  @Override
  public boolean l() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
  }


  @Override
  public void h() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables.
    return false;
  }
}
