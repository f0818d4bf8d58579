/*
 * Shows the student's access log for a chosen date range. onCreate must run first because it
 * obtains the AccessLogViewModel and creates the adapter that onCreateView binds. onCreateView
 * wires the list, hooks the refresh button to a date range picker and passes viewModel.logs a
 * callback that hands each list to the adapter, then calls start on the view model. A confirmed
 * range goes to onDateRangeSelected, which either filters the list it holds or loads again, and
 * the result returns through the same callback.
 */
package app.accesslog.ui;

import android.content.res.Resources.Theme;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import d.q.b0;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.DividerItemDecoration;

import app.ui.binding.AccessLogBinding;
import app.ui.base.BaseListFragment;

import pt.fenbevio.oceanus.R;

public class AccessLogFragment extends BaseListFragment {

    public AccessLogViewModel viewModel;
    public AccessLogAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        AccessLogBinding binding = AccessLogBinding.inflate(inflater, container, false);

        binding.I(this);
        binding.setViewModel(viewModel);

        setupRecyclerView(binding.logList, adapter, false);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(v(), LinearLayoutManager.VERTICAL);
        binding.logList.addItemDecoration(itemDecoration);

        binding.refreshButton.setOnClickListener(this::openDatePicker);

        // show the logs in the list whenever they change
        viewModel.logs.f(F(), accessLogs -> {
            adapter.setItems(accessLogs);
        });

        viewModel.start();

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        showMessage(R.string.aluno_title_access_log);
        notifyRootOpen();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new b0(this).a(AccessLogViewModel.class);
        adapter = new AccessLogAdapter();
    }

    public void openDatePicker(View view) {
        TypedValue tv = new TypedValue();
        Theme theme = v().getTheme();
        // The calendar theme attribute is resolved from the current theme with references
        // followed, and the resolved data is passed to setTheme, so the picker uses the calendar
        // theme configured for this screen.
        theme.resolveAttribute(R.attr.materialCalendarTheme, tv, true);
        MaterialDatePicker.Builder<Pair<Long, Long>> builder = MaterialDatePicker.Builder.dateRangePicker();
        builder.setTheme(tv.data);
        builder.setTitleText(R.string.absence_filter_date_title);
        final MaterialDatePicker<Pair<Long, Long>> dateRangePicker = builder.build();
        // Only the positive button reports back; the pair of start and end millis is passed on as
        // is, and onDateRangeSelected drops a null pair or a null end.
        dateRangePicker.addOnPositiveButtonClickListener((MaterialPickerOnPositiveButtonClickListener<Pair<Long, Long>>) (selection) -> {
            viewModel.onDateRangeSelected(selection);
        });
        dateRangePicker.show(z(), dateRangePicker.toString());
    }

}
