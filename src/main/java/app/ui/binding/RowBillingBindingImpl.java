/*
 * setItem marks bit 0x1 and n() marks bit 0x2. h() takes both under the lock, clears them, and
 * rewrites the three text views when either bit is set. With no observed fields, only those two
 * calls can make the row dirty.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.billing.BillingItemHolder;
import app.ui.BindingAdapters;
import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.data.model.billing.Billing;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Writes the code, date and movement type from mItem.billing. value and balance are
 * mapped by id but not written in this class.
 */
public class RowBillingBindingImpl extends RowBillingBinding  {

  /**
   * Slot 4 is the value view and slot 5 the balance view; slots 1 to 3 are code, date and movement
   * type, as the constructor casts them, and slot 0 is the root.
   */
  public static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.billing_value, 4);
    viewsWithIds.put(R.id.billing_balance, 5);
  }

  // pending binding work, one bit per observed field or variable
  public long mDirtyFlags = -1L;

  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public RowBillingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewsWithIds));
  }
  private RowBillingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[5] comes first because the superclass's first view parameter is the balance.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        );
    // Only the views this class writes, and the root, have their tags cleared.
    this.billingCode.setTag(null);
    this.billingDate.setTag(null);
    this.billingMovementType.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    n();
  }

  @Override
  public void n() {
    synchronized(this) {
        // 0x2 lies in mask 0x3, so the first h() writes all three views even if setItem was never
        // called.
        mDirtyFlags = 0x2L;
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
  public void setItem(@Nullable BillingItemHolder Item) {
    this.mItem = Item;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    e(7);
    super.C();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // 7 is the id setItem passes to e (notifyPropertyChanged).
    if (7 == variableId) {
      setItem((BillingItemHolder) variable);
      return true;
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
  }

  @Override
  public void h() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copying and clearing in one locked step keeps a setItem that races with h() from being
        // lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    String itemBillingDate = null;
    String itemBillingCode = null;
    String itemBillingMovementType = null;
    BillingItemHolder item = mItem;

    // Mask 0x3 means item set (0x1) or first pass (0x2).
    if ((dirtyFlags & 0x3L) != 0) {
      Billing billing = null;
      // With no item or no billing, all three strings stay null, and null is what the adapters
      // receive.
      if (item != null) {
        // read item.billing
        billing = item.billing;
      }

      if ((dirtyFlags & 0x3L) != 0) {
        if (billing != null) {
          // read item.billing.getDate()
          itemBillingDate = billing.getDate();
          // read item.billing.getCode()
          itemBillingCode = billing.getCode();
          // read item.billing.getMovementType()
          itemBillingMovementType = billing.getMovementType();
        }
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Example: setItem(holder) sets 0x1; 0x1 & 0x3 is 1, so the code and date go through
      // BindingAdapters and the movement type goes through TextViewBindingAdapter.
      BindingAdapters.setHtml(this.billingCode, itemBillingCode);
      BindingAdapters.setDateTime(this.billingDate, itemBillingDate);
      TextViewBindingAdapter.setText(this.billingMovementType, itemBillingMovementType);
    }
  }
}
