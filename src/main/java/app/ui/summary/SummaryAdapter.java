/*
 * Binds class summaries to rows. Each row gets a SummaryViewState plus a formatted class number,
 * time range, text and teacher. Rows with absences also get a nested, non-scrolling list of those
 * absences.
 */
package app.ui.summary;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.RowSummaryBinding;
import app.ui.base.BaseAdapter;

import k.l.AppUtils;

import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.data.model.summary.Summary;

public class SummaryAdapter extends BaseAdapter<Summary> {

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RowSummaryBinding binding = RowSummaryBinding.inflate(getInflater(parent), parent, false);
    return new SummaryViewHolder(binding);
  }

  public static class SummaryViewHolder extends BaseViewHolder {
    public RowSummaryBinding binding;

    public SummaryViewHolder(RowSummaryBinding binding) {
      super(binding.i);
      this.binding = binding;
    }

    @Override
    public void bind(Object object, View view) {
      Summary item = (Summary) object;
      SummaryViewState viewState = new SummaryViewState(item);
      binding.setSummaryViewModel(viewState);
      AppUtils.setTextFormatted(binding.classNumberText, R.string.summary_class_number, item.getClassNumber());
      // Both hours fill the same date_range pattern that the meeting screen uses.
      AppUtils.setTextFormatted(binding.timeText, R.string.date_range, item.getInitialHour(), item.getEndHour());
      AppUtils.setTextFormatted(binding.summaryText, R.string.summary, item.getSummary());
      AppUtils.setTextFormatted(binding.teacherText, R.string.summary_teacher, item.getTeacherName());

      // getAbsences must not return null. The nested list is set up only for rows with absences,
      // and each bind builds a new layout manager and adapter for it.
      if (!item.getAbsences().isEmpty()) {
        // vertical orientation, not reversed
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext(), 1, false);
        binding.absenceList.setLayoutManager(layoutManager);
        binding.absenceList.setAdapter(new AbsenceListAdapter(item.getAbsences()));
        // With nested scrolling off, scroll gestures over the inner list are handled by the outer
        // summary list.
        binding.absenceList.setNestedScrollingEnabled(false);
      }
    }
  }
}
