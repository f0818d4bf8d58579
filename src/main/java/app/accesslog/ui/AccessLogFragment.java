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

import e.i.a.e.x.p_2;
import e.i.a.e.x.r;

import app.ui.binding.AccessLogBinding;
import app.ui.base.BaseListFragment;

import pt.fenbevio.oceanus.R;

/**
 * Lists the student's access log for a date range. The refresh button opens a range picker instead
 * of reloading directly.
 */
public class AccessLogFragment extends BaseListFragment {

    public AccessLogViewModel viewModel;
    public AccessLogAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        AccessLogBinding binding = AccessLogBinding.inflate(inflater, container, false);

        binding.I(this);
        binding.setViewModel(viewModel);

        setupRecyclerView(binding.logList, adapter, false);
        d.w.e.p_2 itemDecoration = new d.w.e.p_2(v(), LinearLayoutManager.VERTICAL);
        binding.logList.g(itemDecoration);

        // Picking a range either filters the loaded logs or reloads them, depending on the new
        // bounds.
        binding.refreshButton.setOnClickListener(this::openDatePicker);

        // show the logs in the list whenever they change
        viewModel.logs.f(F(), accessLogs -> {
            adapter.setItems(accessLogs);
        });

        // Started only after the adapter and the logs observer are wired up.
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
        // The view model and adapter are created here so they exist before onCreateView uses them.
        viewModel = new b0(this).a(AccessLogViewModel.class);
        adapter = new AccessLogAdapter();
    }

    public void openDatePicker(View view) {
        TypedValue tv = new TypedValue();
        Theme theme = v().getTheme();
        // The calendar theme attribute is resolved from the current theme, and its data is passed
        // to the picker builder.
        theme.resolveAttribute(R.attr.materialCalendarTheme, tv, true);
        p_2.d_2 builder = p_2.d_2.b();
        builder.b = tv.data;
        builder.c(R.string.absence_filter_date_title);
        final p_2 dateRangePicker = builder.a();
        // The selection is a start and end pair in millis. The view model ignores it when the pair
        // or either end is null.
        dateRangePicker.m0.add((r<d.h.l.b<Long, Long>>) (selection) -> {
            viewModel.onDateRangeSelected(selection);
        });
        dateRangePicker.A0(z(), dateRangePicker.toString());
    }

}
