/*
 * Declares a record row made of a card, a title and a period list, inflated from
 * row_assessment_record. The RecordItem arrives through the abstract setItem, and the public item
 * field starts null and is not assigned in this class.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import app.assessment.ui.RecordItem;
import pt.fenbevio.oceanus.R;

public abstract class AssessmentRecordBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardView;

  public RecordItem item = null;

  @NonNull
  public final RecyclerView periodList;

  @NonNull
  public final TextView titleView;

  /**
   * The views are stored by position in the order card, title, list, so a subclass must pass them
   * in that order.
   */
  public AssessmentRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardView, TextView titleView, RecyclerView periodList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.titleView = titleView;
    this.periodList = periodList;
  }

  @NonNull
  public static AssessmentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates row_assessment_record with the default binding component and casts the result to
    // this type.
    return (AssessmentRecordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.row_assessment_record, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public abstract void setItem(@Nullable RecordItem item);
}
