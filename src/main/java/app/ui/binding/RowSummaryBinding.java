/*
 * Holds the views of a summary row (seven text views and one list) plus the SummaryViewState the
 * row shows. The constructor stores each argument in a field by position, and inflate builds the
 * binding from R.layout.row_summary. The abstract setSummaryViewModel is left to a subclass.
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
import androidx.recyclerview.widget.RecyclerView;

import app.ui.summary.SummaryViewState;
import pt.fenbevio.oceanus.R;

public abstract class RowSummaryBinding extends ViewDataBinding {
  @NonNull
  public final TextView attachmentsLabel;

  @NonNull
  public final RecyclerView absenceList;

  @NonNull
  public final TextView classNumberText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView subjectText;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView teacherText;

  @NonNull
  public final TextView timeText;

  @Bindable
  public SummaryViewState viewState;

  public RowSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, RecyclerView itemsList, TextView summaryView, TextView valueView,
      TextView labelView, TextView countView, TextView detailView, TextView footerView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Fields take the arguments by position, not by name. titleView becomes attachmentsLabel and
    // itemsList becomes absenceList, and summaryView through footerView fill classNumberText,
    // dateText, subjectText, summaryText, teacherText and timeText in that order.
    this.attachmentsLabel = titleView;
    this.absenceList = itemsList;
    this.classNumberText = summaryView;
    this.dateText = valueView;
    this.subjectText = labelView;
    this.summaryText = countView;
    this.teacherText = detailView;
    this.timeText = footerView;
  }

  public abstract void setSummaryViewModel(@Nullable SummaryViewState summaryViewModel);

  @NonNull
  public static RowSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component and passes root and attachToRoot through unchanged.
    return ViewDataBinding.<RowSummaryBinding>inflateInternal(inflater, R.layout.row_summary, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
