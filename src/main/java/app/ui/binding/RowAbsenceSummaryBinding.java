package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import d.k.ViewDataBinding;

import absence.justify.filter.AbsenceSummaryHolder;
import pt.fenbevio.oceanus.R;

/**
 * Holds one absence-summary row: a progress bar with label, value and unit texts, which a subclass
 * fills from an AbsenceSummaryHolder. With no included layout, it registers no contained binding,
 * unlike the fragment bindings.
 */
public abstract class RowAbsenceSummaryBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final TextView labelText;
  @NonNull
  public final TextView valueText;
  @NonNull
  public final TextView unitText;
  /**
   * The row's holder, stored for the subclass's setViewModel.
   */
  @Bindable
  public AbsenceSummaryHolder mViewModel;

  @NonNull
  public static RowAbsenceSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToRoot) {
    return (RowAbsenceSummaryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.row_absence_summary, container, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Views are stored in the order passed, so the caller must pass progress bar, label, value and
   * unit in that sequence.
   */
  public RowAbsenceSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, TextView labelText, TextView valueText, TextView unitText) {
    super((Object) _bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.labelText = labelText;
    this.valueText = valueText;
    this.unitText = unitText;
  }

  public abstract void setViewModel(@Nullable AbsenceSummaryHolder mViewModel);
}
