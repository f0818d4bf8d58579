/*
 * Shows a month calendar whose cells list, per date, the holiday and booked services found in
 * CalendarViewModel.summaryCache. Scrolling to a month sets that month on the view model and loads
 * it, and each loadingState emission then redraws the cells. Tapping a day replaces the container
 * with an EmentaFragment for that day. viewModel is set in P and must exist when onCreateView
 * subscribes to loadingState and then calls start; that subscription lasts until onDestroyView.
 */
package app.menu.calendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.kizitonwose.calendarview.CalendarView;
import com.kizitonwose.calendarview.model.CalendarDay;
import com.kizitonwose.calendarview.model.CalendarMonth;
import com.kizitonwose.calendarview.ui.DayBinder;
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder;
import com.kizitonwose.calendarview.ui.ViewContainer;

import d.q.b0;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.YearMonth;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.temporal.WeekFields;

import app.ui.binding.EmentaCalendarFragmentBinding;
import app.ui.base.BaseListFragment;
import app.ementa.EmentaFragment;
import app.util.DateUtil;

import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.data.model.ementa.MenuDaySummary;
import pt.fenbevio.paae.data.model.ementa.ServiceSummary;
import timber.log.Timber;

public class CalendarFragment extends BaseListFragment {
    /**
     * Full month name in the default locale, used for the month title.
     */
    public DateTimeFormatter monthFormatter = DateTimeFormatter.ofPattern("MMMM");
    public CalendarViewModel viewModel;
    public CompositeDisposable disposables = new CompositeDisposable();

    public CalendarFragment() {
    }

    public static void goToPreviousMonth(EmentaCalendarFragmentBinding layout, View ignore) {
        CalendarMonth month = layout.calendarView.findFirstVisibleMonth();
        layout.calendarView.smoothScrollToMonth(month
                .getYearMonth()
                .minusMonths(1L));
    }

    public static void goToNextMonth(EmentaCalendarFragmentBinding layout, View ignore) {
        CalendarMonth month = layout.calendarView.findFirstVisibleMonth();
        layout.calendarView.smoothScrollToMonth(month
                .getYearMonth()
                .plusMonths(1L));
    }

    public static void openDayDetail(CalendarFragment host, Fragment fragment, String tag) {
        host.replaceFragmentInContainer(fragment, tag);
    }

    /**
     * YearMonth months run 1 to 12 and Calendar months 0 to 11, hence the minus one; day 1 makes
     * setMonth start the range on the month's first day. Each scroll reloads that month's
     * summaries into the shared cache. Returns null where the listener expects Unit.
     */
    public Unit onMonthScrolled(EmentaCalendarFragmentBinding layout, CalendarMonth month) {
        String title = monthFormatter.format(month.getYearMonth());
        Calendar calendar = Calendar.getInstance();
        calendar.set(month.getYear(), month.getMonth() - 1, 1);
        viewModel.setMonth(calendar);
        viewModel.loadData();
        layout.monthTitle.setText(title);
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final EmentaCalendarFragmentBinding dataBinding = EmentaCalendarFragmentBinding.inflate(inflater, container, false);
        final CalendarView calendarView = dataBinding.calendarView;
        // Binding a cell fills it from the cached summaries and makes a tap open the day screen
        // for that date.
        calendarView.setDayBinder(new DayBinder<DayViewHolder>() {
            @Override
            public DayViewHolder create(View view) {
                return new DayViewHolder(view);
            }

            @Override
            public void bind(DayViewHolder container, CalendarDay day) {
                container.bind(viewModel, day);
                container.getView().setOnClickListener(view -> {
                    Timber.tag("EmentaCalendarFragment").d("onClick() called with: v = [" + view + "]");
                    EmentaFragment fragment = EmentaFragment.newInstance(2, DateUtil.toMillis(day));
                    // A tag of its own: replaceFragment2 drops the week screen (tag EmentaFragment) otherwise.
                    CalendarFragment.openDayDetail(CalendarFragment.this, fragment, "EmentaDayFragment");
                });
            }
        });
        calendarView.setMonthHeaderBinder(new MonthHeaderFooterBinder<LegendViewHolder>() {
            @Override
            public LegendViewHolder create(View view) {
                return new LegendViewHolder(view);
            }

            @Override
            public void bind(LegendViewHolder container, CalendarMonth month) {
            }
        });
        calendarView.setMonthScrollListener(month -> onMonthScrolled(dataBinding, month));

        // Seven cells across and seven rows down: a 1080 by 2340 pixel screen gives cells 154 wide
        // and (2340 - 420) / 7 = 274 high, integer division dropping any rest.
        final int w = v().getResources().getDisplayMetrics().widthPixels;
        final int cellHeight = (v().getResources().getDisplayMetrics().heightPixels - 420) / 7;

        final int weekCellWidth = w / 7;
        calendarView.setDayHeight(cellHeight);
        calendarView.setDayWidth(weekCellWidth);

        // abrindo em 10 meses anteriores
        YearMonth today = YearMonth.now();
        YearMonth startMonth = today.minusMonths(10L);
        YearMonth endMonth = today.plusMonths(10L);

        DayOfWeek chronology = WeekFields.of(Locale.getDefault()).getFirstDayOfWeek();
        calendarView.setup(startMonth, endMonth, chronology);
        calendarView.scrollToMonth(today);

        dataBinding.nextMonth.setOnClickListener(view -> goToPreviousMonth(dataBinding, view));
        dataBinding.previousMonth.setOnClickListener(view -> goToNextMonth(dataBinding, view));

        // Subscribed before start() so loads it begins are observed; kept in this fragment's
        // disposables until its view is destroyed.
        final Disposable
                loadingDisposable = viewModel.loadingState.subscribe(aBoolean -> calendarView.notifyCalendarChanged());
        disposables.add(loadingDisposable);
        viewModel.start();
        return dataBinding.i;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear rather than dispose, so the same CompositeDisposable accepts new subscriptions
        // when the view is created again.
        disposables.clear();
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
        viewModel = new b0(this).a(CalendarViewModel.class);
    }

    /**
     * Day number text and three labels of one calendar cell.
     */
    public static class DayViewHolder extends ViewContainer {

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

        /**
         * The day of the month and, from the summaries loaded for that date, the holiday name and
         * the services with a booked menu, as many as there are labels.
         */
        public void bind(CalendarViewModel viewModel, CalendarDay day) {
            fiveDayText.setText(String.valueOf(day.getDate().getDayOfMonth()));
            // A mutable copy, so each filled label is removed and none is written twice.
            List<TextView> labels = new ArrayList<>(Arrays.asList(firstLabel, secondLabel, thirdLabel));
            // Clears every label first so a reused cell keeps nothing from its previous day.
            for (TextView label : labels) {
                label.setText(null);
            }
            // No entry for the date leaves the labels empty. A holiday name takes the next free
            // label before that summary's services, and only services with a menuId get one, so a
            // holiday with three booked services shows the holiday and the first two services.
            List<MenuDaySummary> summaries = viewModel.summaryCache.get(day.getDate());
            for (MenuDaySummary summary : summaries != null ? summaries : new ArrayList<MenuDaySummary>()) {
                if (summary.isHoliday() && !labels.isEmpty()) {
                    labels.remove(0).setText(summary.getHolidayName());
                }
                for (ServiceSummary service : summary.getMeals() != null ? summary.getMeals() : new ArrayList<ServiceSummary>()) {
                    if (service.getMenuId() != null && !labels.isEmpty()) {
                        labels.remove(0).setText(service.getServiceTypeDesc());
                    }
                }
            }
        }
    }

    public static class LegendViewHolder extends ViewContainer {

        public LegendViewHolder(View view) {
            super(view);
            LinearLayout legendLayout = view.findViewById(R.id.legendLayout);
        }
    }
}
