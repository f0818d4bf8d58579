/*
 * Shows the diary entries of one day under a horizontal day picker limited to the days since a
 * fixed start date. The constructor fixes the day counts and date bounds once per instance;
 * onCreateView configures the picker with them and feeds each diary the view model publishes into
 * the adapter, and onActivityCreated starts the first load. Tapping a day opens a date dialog
 * bounded by the same range, and the chosen date both moves the picker and makes the view model
 * load that day.
 */
package app.renrelor;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.jhonnyx2012.horizontalpicker.DatePickerListener;
import com.github.jhonnyx2012.horizontalpicker.Day;
import com.github.jhonnyx2012.horizontalpicker.HorizontalPicker;
import com.github.jhonnyx2012.horizontalpicker.HorizontalPickerRecyclerView;

import org.joda.time.DateTime;
import org.threeten.bp.LocalDate;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import app.ui.base.BaseListFragment;
import app.ui.binding.RenreLorFragmentBinding;
import app.util.DateUtil;

import pt.fenbevio.oceanus.R;
import timber.log.Timber;

public class RenreLorFragment extends BaseListFragment implements DatePickerListener {

    public RenreLorFragmentBinding binding;
    public RenreLorViewModel viewModel;
    public RenreLorAdapter adapter;

    public final int daysSinceStart;
    public final int pickerDays;
    public final DateTime rangeEnd;
    public final DateTime rangeStart;

    public RenreLorFragment() {

        // The selectable range covers the days elapsed since 1 August 2020
        Calendar schoolCalendar = Calendar.getInstance();
        schoolCalendar.set(2020, Calendar.AUGUST, 1);

        long schoolMillis = schoolCalendar.getTimeInMillis();
        long nowMillis = Calendar.getInstance().getTimeInMillis();
        long diffMillis = nowMillis - schoolMillis;

        // Calendar.set changes only the date and keeps the current time of day, so the difference
        // is whole days plus the milliseconds between the two readings, and toDays truncates that
        // to whole days; a start ten days ago gives 10 here and 9 for pickerDays.
        daysSinceStart = (int) TimeUnit.MILLISECONDS.toDays(diffMillis);
        pickerDays = daysSinceStart - 1;

        DateTime now = new DateTime(new Date());
        // withTime(0, 0, 0, 0) moves today to midnight, so the dialog's upper bound is the start
        // of today.
        now = now.withTime(0, 0, 0, 0);

        // With daysSinceStart 10, the offsets used are 0 and -9. These two fields later bound the
        // date dialog.
        rangeEnd = now;
        // Subtracting daysSinceStart - 1 days makes the range hold daysSinceStart days, today
        // included.
        rangeStart = now.plusDays(-daysSinceStart + 1);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.viewModel = new ViewModelProvider(this).get(RenreLorViewModel.class);
        this.adapter = new RenreLorAdapter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = RenreLorFragmentBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setItem(viewModel);

        setupRecyclerView(binding.list, adapter, false);
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), RecyclerView.VERTICAL);
        binding.list.addItemDecoration(decoration);

        // Configure the day picker, then build its views and its list of days
        HorizontalPicker picker = binding.picker;
        picker.setListener(this)
                .setDays(daysSinceStart)
                .setOffset(pickerDays)
                .setDateSelectedColor(Color.DKGRAY)
                .setDateSelectedTextColor(Color.DKGRAY)
                .setTodayDateTextColor(getResources().getColor(R.color.colorPrimary))
                .setTodayDateBackgroundColor(Color.WHITE)
                .setDayOfWeekTextColor(Color.DKGRAY)
                .setUnselectedDayTextColor(getResources().getColor(R.color.primaryTextColor))
                .init();
        picker.setBackgroundColor(-3355444);

        // Selects today as the picker's starting day.
        picker.setDate(new DateTime(), false);
        picker.setOnDayClickListener(this::onDayClick);

        // Each new diary replaces the whole list with its entries; the observer goes away with the
        // view.
        viewModel.diary.observe(getViewLifecycleOwner(), diary -> adapter.setItems(diary.getRenreLorEntries()));

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the diary observer is already registered when start() is
        // called.
        viewModel.start();
    }

    @Override
    public void onStart() {
        super.onStart();
        showMessage(R.string.child_diary_tab_title);
        notifyRootOpen();
    }

    public void onDayClick(Day day) {

        Timber.tag("RenreLorFragment").d("onDayClick() called with: day = [" + day + "]");

        DateTime jodaDate = day.getDate();

        // A detached fragment has no activity to host the dialog, so the click is ignored.
        if (getActivity() == null) {
            return;
        }

        int year = jodaDate.getYear();
        int month = jodaDate.getMonthOfYear();
        int dayOfMonth = jodaDate.getDayOfMonth();

        // Joda months run 1 to 12 while DatePickerDialog takes 0 to 11, so a March day (3) opens
        // the dialog on month 2.
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), (view, year1, month1, dayOfMonth1) -> {
            // The callback's month comes from the dialog unchanged and goes straight to both
            // DateUtil helpers; the picker is moved to the chosen day before the view model loads
            // it.
            LocalDate localDate = DateUtil.createLocalDate(year1, month1, dayOfMonth1);
            DateTime jodaDate2 = DateUtil.createJodaDate(year1, month1, dayOfMonth1);
            binding.picker.setDate(jodaDate2, false);
            viewModel.loadDate(localDate);
        }, year, month - 1, dayOfMonth);

        // The dialog only allows dates from rangeStart through today.
        dialog.getDatePicker().setMaxDate(rangeEnd.getMillis());
        dialog.getDatePicker().setMinDate(rangeStart.getMillis());
        dialog.show();
    }
}
