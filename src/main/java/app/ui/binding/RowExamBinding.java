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

import app.exam.ExamItem;
import pt.fenbevio.oceanus.R;

/**
 * Holds one exam row: title, subtitle, date and status texts, which a subclass binds from an
 * ExamItem. inflate creates it from R.layout.row_exam.
 */
public abstract class RowExamBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView subtitleText;
  @NonNull
  public final TextView dateText;
  @NonNull
  public final TextView statusText;
  /**
   * The row's item, stored for the subclass's setViewModel.
   */
  @Bindable
  public ExamItem mViewModel;

  @NonNull
  public static RowExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToRoot) {
    return (RowExamBinding)ViewDataBinding.inflateInternal(inflater, R.layout.row_exam, container, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Views are stored in the order passed: title, subtitle, date, status.
   */
  public RowExamBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText, TextView dateText, TextView statusText) {
    super((Object) _bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.statusText = statusText;
  }

  public abstract void setViewModel(@Nullable ExamItem mViewModel);
}
