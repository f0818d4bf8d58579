/*
 * Summary list screen. P creates the view model and adapter. onCreateView binds the layout,
 * registers adapter.setItems with viewModel.summaries and starts loading. The continue button
 * opens a date-range picker, and the chosen range goes back to the view model, which reloads.
 */
package app.ui.summary;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Pair;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import d.q.b0;

import app.ui.binding.SummaryFragmentBinding;
import app.ui.base.BaseListFragment;

import pt.fenbevio.oceanus.R;

public class SummaryFragment extends BaseListFragment {

  public SummaryViewModel viewModel;
  public SummaryAdapter adapter;

  @Override
  public void P(Bundle savedInstanceState) {
    super.P(savedInstanceState);

    viewModel = new b0(this).a(SummaryViewModel.class);
    // The adapter is made in P rather than onCreateView, so the same adapter is reused if the view
    // is created again.
    adapter = new SummaryAdapter();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    SummaryFragmentBinding binding = SummaryFragmentBinding.inflate(inflater, container, false);
    binding.I(F());
    binding.setViewModel(viewModel);

    setupRecyclerViewWithDivider(binding.summaryList, adapter);

    binding.continueButton.setOnClickListener(this::onFilterClick);

    viewModel.summaries.f(F(), adapter::setItems);
    viewModel.start();
    return binding.i;
  }

  @Override
  public void a0() {
    super.a0();
    // Each time a0 runs, the title string goes to the host through showMessage and the host is
    // told a root screen is open.
    showMessage(R.string.aluno_title_summary);
    notifyRootOpen();
  }

  public void onFilterClick(View button) {
    TypedValue typedValue = new TypedValue();
    // The picker's theme comes from the current theme's materialCalendarTheme attribute.
    v().getTheme().resolveAttribute(R.attr.materialCalendarTheme, typedValue, true);
    MaterialDatePicker.Builder<Pair<Long, Long>> dsp =
            MaterialDatePicker.Builder.dateRangePicker();
    dsp.setTheme(typedValue.data);
    dsp.setTitleText(R.string.absence_filter_date_title);
    MaterialDatePicker<Pair<Long, Long>> dateRangePicker = dsp.build();

    MaterialPickerOnPositiveButtonClickListener<Pair<Long, Long>> onPositiveButtonClickListener =
            (selection) -> viewModel.onDateRangeSelected(selection);
    dateRangePicker.addOnPositiveButtonClickListener(onPositiveButtonClickListener);
    dateRangePicker.show(z(), dateRangePicker.toString());
  }

}
