/*
 * Holds the views of one meal row (a check box plus the menu description, price and penalty texts)
 * and the MealItem they present. The subclass implements setMealItem and derives every view's
 * state from that item. inflate builds the binding from R.layout.row_ementa_meal.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import d.k.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

import app.ementa.MealItem;
import pt.fenbevio.oceanus.R;

public abstract class RowEmentaMealBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCheckBox checkBox;

  @NonNull
  public final TextView menuDescView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView penaltyView;

  /**
   * Only setMealItem marks the row for rebinding, so this item should be assigned through it.
   */
  @Bindable
  public MealItem mMealItem;

  public RowEmentaMealBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCheckBox checkBox, TextView menuDescView, TextView priceView, TextView penaltyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.menuDescView = menuDescView;
    this.priceView = priceView;
    this.penaltyView = penaltyView;
  }

  public abstract void setMealItem(@Nullable MealItem mealItem);

  @NonNull
  public static RowEmentaMealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates row_ementa_meal with DataBindingUtil's default component; root and attachToRoot
    // pass through unchanged.
    return ViewDataBinding.<RowEmentaMealBinding>inflateInternal(inflater, R.layout.row_ementa_meal, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
