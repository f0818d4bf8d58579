package app.menu.calendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.kizitonwose.calendarview.CalendarView;

import d.q.b0;

import e.k.a.d.g_2;

import java.util.Calendar;
import java.util.Locale;

import k.k_2;

import n.b.a.p_2;

import app.ui.binding.EmentaCalendarFragmentBinding;
import app.ui.base.BaseListFragment;
import app.ementa.EmentaFragment;
import app.util.DateUtil;

import pt.fenbevio.oceanus.R;

public class CalendarFragment extends BaseListFragment {
    public n.b.a.v.b monthFormatter = n.b.a.v.b.b("MMMM");
    public CalendarViewModel viewModel;
    public h.b.r.a disposables = new h.b.r.a();

    public CalendarFragment() {
    }

    public static void goToPreviousMonth(EmentaCalendarFragmentBinding layout, View ignore) {
        e.k.a.c.b month = layout.calendarView.v0();
        layout.calendarView.A0(month
                .f
                .E(1L));
    }

    public static void goToNextMonth(EmentaCalendarFragmentBinding layout, View ignore) {
        e.k.a.c.b month = layout.calendarView.v0();
        layout.calendarView.A0(month
                .f
                .K(1L));
    }

    public static void openDayDetail(CalendarFragment host, Fragment fragment, String tag) {
        host.replaceFragmentInContainer(fragment, tag);
    }

    /**
     * Runs on every month scroll: resets the view model's range to that month and fetches it
     * before updating the title.
     */
    public k_2 onMonthScrolled(EmentaCalendarFragmentBinding layout, e.k.a.c.b month) {
        String title = monthFormatter.a(month.f);
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, hence the minus one; day 1 makes the range start on the
        // month's first day.
        calendar.set(month.d, month.e_3 - 1, 1);
        viewModel.setMonth(calendar);
        viewModel.loadData();
        layout.monthTitle.setText(title);
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final EmentaCalendarFragmentBinding dataBinding = EmentaCalendarFragmentBinding.inflate(inflater, container, false);
        final CalendarView calendarView = dataBinding.calendarView;
        calendarView.setDayBinder(new e.k.a.d.d_2<DayViewHolder>() {
            @Override
            public DayViewHolder b(View view) {
                return new DayViewHolder(view);
            }

            @Override
            public void a(e.k.a.c.a day, View view) {
                q.a.a.a("EmentaCalendarFragment").a("onClick() called with: v = [" + view + "]");
                // Each day tap opens the detail for that date, replacing this fragment in the
                // container.
                EmentaFragment fragment = EmentaFragment.newInstance(2, DateUtil.toMillis(day.d));
                CalendarFragment.openDayDetail(CalendarFragment.this, fragment, "EmentaFragment");
            }
        });
        calendarView.setMonthHeaderBinder(new g_2<LegendViewHolder>() {
            @Override
            public LegendViewHolder b(View view) {
                return new LegendViewHolder(view);
            }
        });
        calendarView.setMonthScrollListener(month -> onMonthScrolled(dataBinding, month));

        final int w = v().getResources().getDisplayMetrics().widthPixels;
        // Screen height less a fixed 420 px, split into seven rows; e.g. 1920 px gives (1920 -
        // 420) / 7 = 214 px with integer division.
        final int cellHeight = (v().getResources().getDisplayMetrics().heightPixels - 420) / 7;

        // Seven columns, one per weekday; e.g. 1080 px gives 154 px, and the 2 px remainder stays
        // unused.
        final int weekCellWidth = w / 7;
        calendarView.setDayHeight(cellHeight);
        calendarView.setDayWidth(weekCellWidth);

        // abrindo em 10 meses anteriores
        p_2 today = p_2.G();
        p_2 startMonth = today.E(10L);
        p_2 endMonth = today.K(10L);

        n.b.a.c_2 chronology = n.b.a.x.p_2.a(Locale.getDefault()).d;
        calendarView.z0(startMonth, endMonth, chronology);
        calendarView.y0(today);

        dataBinding.nextMonth.setOnClickListener(view -> goToPreviousMonth(dataBinding, view));
        dataBinding.previousMonth.setOnClickListener(view -> goToNextMonth(dataBinding, view));

        // Subscribed before start() so loads it begins are observed; kept in this fragment's
        // disposables.
        final h.b.r.b
                loadingDispoable = viewModel.loadingState.j(aBoolean -> calendarView.x0(), h.b.u.b.a.d, h.b.u.b.a.b, h.b.u.b.a.c);
        disposables.c(loadingDispoable);
        viewModel.start();
        return dataBinding.i;
    }

    @Override
    public void a0() {
        super.a0();
        notifyChildOpen();

        if (listener != null) {
            listener.showMessage("Ementa");
        }
    }

    @Override
    public void P(Bundle savedInstanceState) {
        super.P(savedInstanceState);
        // The view model must exist before onCreateView, which reads it.
        viewModel = new b0(this).a(CalendarViewModel.class);
    }

    public static class DayViewHolder extends e.k.a.d.j_2 {

        public final TextView fiveDayText;
        public final TextView firstLabel;
        public final TextView secondLabel;
        public final TextView thirdLabel;


        public DayViewHolder(View view) {
            super(view);

            fiveDayText = view.findViewById(R.id.exFiveDayText);
            firstLabel = view.findViewById(R.id.label1);
            secondLabel = view.findViewById(R.id.label2);
            thirdLabel = view.findViewById(R.id.label3);

        }
    }

    public static class LegendViewHolder extends e.k.a.d.j_2 {

        public LegendViewHolder(View view) {
            super(view);
            LinearLayout legendLayout = view.findViewById(R.id.legendLayout);
        }
    }
}
