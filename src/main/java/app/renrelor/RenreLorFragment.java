package app.renrelor;

import android.app.DatePickerDialog;
import android.content.Context;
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

import com.github.jhonnyx2012.horizontalpicker.HorizontalPicker;
import com.github.jhonnyx2012.horizontalpicker.HorizontalPickerRecyclerView;

import e.h.d.a.k_2;
import e.h.d.a.l_2;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import app.ui.base.BaseListFragment;
import app.ui.binding.RenreLorFragmentBinding;
import app.util.DateUtil;

import pt.fenbevio.oceanus.R;

/**
 * Shows the child diary for one day, chosen from the horizontal picker or a date dialog.
 */
public class RenreLorFragment extends BaseListFragment implements e.h.d.a.a {

    public RenreLorFragmentBinding binding;
    public RenreLorViewModel viewModel;
    public RenreLorAdapter adapter;

    public final int daysSinceStart;
    public final int pickerDays;
    public final n.a.a.b rangeEnd;
    public final n.a.a.b rangeStart;

    public RenreLorFragment() {

        // The selectable range covers the days elapsed since 1 August 2020
        Calendar schoolCalendar = Calendar.getInstance();
        // Only the date fields change, so the time of day stays the current one. The difference
        // below is then close to whole days.
        schoolCalendar.set(2020, Calendar.AUGUST, 1);

        long schoolMillis = schoolCalendar.getTimeInMillis();
        long nowMillis = Calendar.getInstance().getTimeInMillis();
        long diffMillis = nowMillis - schoolMillis;

        // toDays truncates, so a partial day is dropped. For example, ten days and five hours
        // gives 10, and pickerDays is 9.
        daysSinceStart = (int) TimeUnit.MILLISECONDS.toDays(diffMillis);
        pickerDays = daysSinceStart - 1;

        n.a.a.b now = new n.a.a.b(new Date());
        now = now.z(0, 0, 0, 0);

        // With daysSinceStart 10, the offsets used are 10 and -9. These two fields later bound the
        // date dialog.
        rangeEnd = now.v(daysSinceStart);
        rangeStart = now.v(-daysSinceStart + 1);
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
        // Uses the view lifecycle, so bindings stop updating when the view is destroyed.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setItem(viewModel);

        setupRecyclerView(binding.list, adapter, false);
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), RecyclerView.VERTICAL);
        binding.list.addItemDecoration(decoration);

        // Configure the day picker, then build its views and its list of days
        HorizontalPicker picker = binding.picker;
        // These fields are set before the layout is inflated, because the steps below read
        // picker.f and picker.g.
        picker.d = this;
        picker.f = daysSinceStart;
        picker.g = pickerDays;
        picker.h = -12303292;
        picker.i = -12303292;
        getResources().getColor(R.color.colorPrimary);
        picker.j = getResources().getColor(R.color.colorPrimary);
        picker.k = -1;
        picker.m = -12303292;
        picker.l = -12303292;
        picker.m = getResources().getColor(R.color.primaryTextColor);
        LinearLayout.inflate(picker.getContext(), l_2.horizontal_picker, picker);
        picker.e = (HorizontalPickerRecyclerView) picker.findViewById(k_2.rvDays);
        picker.r = (ImageButton) picker.findViewById(k_2.previous);
        picker.s = (ImageButton) picker.findViewById(k_2.next);
        int configuredDays = picker.f;
        // A value of -1 means unset: days then becomes 120 and the offset becomes 7.
        int days = configuredDays == -1 ? 120 : configuredDays;
        int offset = picker.g;
        if (offset == -1) {
            offset = 7;
        }
        n.a.a.b today = new n.a.a.b(new Date()).z(0, 0, 0, 0);
        // With f 10 and g 9, the arguments are 0 and -9.
        picker.o = today.v(picker.f - picker.g - 1);
        picker.p = today.v(-picker.f + 1);
        picker.r.setOnClickListener(new e.h.d.a.c_2(picker));
        picker.s.setOnClickListener(new e.h.d.a.d_2(picker));
        picker.e.setListener(picker);
        int backgroundColor = picker.getBackgroundColor();
        // A zero background becomes -1.
        picker.setBackgroundColor(backgroundColor != 0 ? backgroundColor : -1);
        int currentAccent = picker.h;
        // For h, j, l and m, -1 is replaced with a resource color. Both i and k keep -1.
        picker.h = currentAccent == -1 ? picker.a(e.h.d.a.j_2.colorPrimary) : currentAccent;
        int currentHighlight = picker.i;
        picker.i = currentHighlight == -1 ? -1 : currentHighlight;
        int currentText = picker.j;
        picker.j = currentText == -1 ? picker.a(e.h.d.a.j_2.primaryTextColor) : currentText;
        int currentSecondaryText = picker.l;
        picker.l = currentSecondaryText == -1 ? picker.a(e.h.d.a.j_2.secundaryTextColor) : currentSecondaryText;
        int currentLabelText = picker.m;
        picker.m = currentLabelText == -1 ? picker.a(e.h.d.a.j_2.primaryTextColor) : currentLabelText;
        HorizontalPickerRecyclerView dayList = picker.e;
        Context pickerContext = picker.getContext();
        int accentColor = picker.h;
        int highlightColor = picker.i;
        int textColor = picker.j;
        int contrastTextColor = picker.k;
        int secondaryTextColor = picker.l;
        int labelTextColor = picker.m;
        // The offset is stored before the layout manager is set and the build is posted.
        dayList.P0 = offset;
        dayList.setLayoutManager(dayList.M0 = new LinearLayoutManager(pickerContext, 0, false));
        // This runs later on the UI thread, after the colors above are final. It gets the
        // background captured before the override below.
        dayList.post(new e.h.d.a.g_2(dayList, days, offset, backgroundColor, accentColor, highlightColor, textColor,
                contrastTextColor, secondaryTextColor, labelTextColor));
        // This only recolors the picker. The posted build still uses the earlier captured value.
        picker.setBackgroundColor(-3355444);

        picker.b(new n.a.a.b(), false);
        picker.setOnDayClickListener(this::onDayClick);

        // Each loaded diary replaces all rows with its entries.
        viewModel.diary.observe(getViewLifecycleOwner(), diary -> adapter.setItems(diary.getRenreLorEntries()));

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Started here, after onCreateView, so the diary observer already exists when loading
        // begins.
        viewModel.start();
    }

    @Override
    public void onStart() {
        super.onStart();
        showMessage(R.string.child_diary_tab_title);
        notifyRootOpen();
    }

    public void onDayClick(e.h.d.a.b day) {

        q.a.a.a("RenreLorFragment").a("onDayClick() called with: day = [" + day + "]");

        n.a.a.x.a jodaDate = day.a();

        // The dialog needs an activity, so a click on a detached fragment is ignored.
        if (getActivity() == null) {
            return;
        }

        int year = jodaDate.t();
        int month = jodaDate.s();
        int dayOfMonth = jodaDate.r();

        // DatePickerDialog months are zero-based, so a month of 3 is shown as index 2. The
        // callback's zero-based month goes straight to DateUtil.
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), (view, year1, month1, dayOfMonth1) -> {
            e.l.a.a localDate = DateUtil.createLocalDate(year1, month1, dayOfMonth1);
            n.a.a.b jodaDate2 = DateUtil.createJodaDate(year1, month1, dayOfMonth1);
            // The picker moves to the chosen day before that day's diary is loaded.
            binding.picker.b(jodaDate2, false);
            viewModel.loadDate(localDate);
        }, year, month - 1, dayOfMonth);

        // The dialog is limited to rangeStart through rangeEnd, as computed when the fragment was
        // constructed.
        dialog.getDatePicker().setMaxDate(rangeEnd.d);
        dialog.getDatePicker().setMinDate(rangeStart.d);
        dialog.show();
    }
}
