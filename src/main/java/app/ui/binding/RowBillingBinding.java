/*
 * Abstract binding for one billing row: five TextViews plus the BillingItemHolder item, built by
 * inflate from R.layout.row_billing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import d.k.ViewDataBinding;

import app.billing.BillingItemHolder;
import pt.fenbevio.oceanus.R;

public abstract class RowBillingBinding extends ViewDataBinding {

  /**
   * Set by the subclass's setItem; RowBillingBindingImpl stores it there and reads it in h().
   */
  public BillingItemHolder mItem;

  @NonNull
  public final TextView balance;

  @NonNull
  public final TextView billingCode;

  @NonNull
  public final TextView billingDate;

  @NonNull
  public final TextView billingMovementType;

  @NonNull
  public final TextView value;

  /**
   * The parameters named billingBalance and billingValue land in balance and value, so a caller
   * passes the balance view first and the value view last.
   */
  public RowBillingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView billingBalance, TextView billingCode, TextView billingDate,
      TextView billingMovementType, TextView billingValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.balance = billingBalance;
    this.billingCode = billingCode;
    this.billingDate = billingDate;
    this.billingMovementType = billingMovementType;
    this.value = billingValue;
  }

  public abstract void setItem(BillingItemHolder item);

  @NonNull
  public static RowBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<RowBillingBinding>inflateInternal(inflater, R.layout.row_billing, root, attachToRoot, d.k.g_2.b);
  }
}
