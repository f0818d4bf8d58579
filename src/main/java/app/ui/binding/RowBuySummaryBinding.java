/*
 * Abstract binding for a buy-summary row with amount, title and total text views and a
 * SummaryItem, inflated from R.layout.row_buy_summary.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import d.k.ViewDataBinding;

import app.summary.SummaryItem;
import pt.fenbevio.oceanus.R;

public abstract class RowBuySummaryBinding extends ViewDataBinding {

  /**
   * Public and not assigned here; setItem is left to a subclass.
   */
  public SummaryItem item;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView total;

  /**
   * _localFieldCount passes straight through; no fields are tracked in this class.
   */
  public RowBuySummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView amount, TextView title, TextView total) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amount = amount;
    this.title = title;
    this.total = total;
  }

  public abstract void setItem(SummaryItem item);

  @NonNull
  public static RowBuySummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<RowBuySummaryBinding>inflateInternal(inflater, R.layout.row_buy_summary, root, attachToRoot, d.k.g_2.b);
  }
}
