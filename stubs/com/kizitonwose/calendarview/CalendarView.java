package com.kizitonwose.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.kizitonwose.calendarview.model.CalendarDay;
import com.kizitonwose.calendarview.model.CalendarMonth;
import com.kizitonwose.calendarview.ui.DayBinder;
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder;
import com.kizitonwose.calendarview.ui.MonthScrollListener;
import com.kizitonwose.calendarview.ui.ViewContainer;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.YearMonth;

/**
 * Stand-in for kizitonwose CalendarView 0.3 (ThreeTenBP types; not served here). Shows one month of
 * the range given to setup at a time: the view of app:cv_monthHeaderResource, then weeks of seven
 * views of app:cv_dayViewResource (blank views before the 1st), bound through the day binder and
 * the month-header binder. Moving to another month tells the month-scroll listener. Draws nothing of
 * its own.
 */
public class CalendarView extends LinearLayout {
    private final int dayViewResource;
    private final int monthHeaderResource;
    private DayBinder<?> dayBinder;
    private MonthHeaderFooterBinder<?> monthHeaderBinder;
    private MonthScrollListener monthScrollListener;
    private int dayWidth = 0;
    private int dayHeight = LayoutParams.WRAP_CONTENT;
    private YearMonth startMonth;
    private YearMonth endMonth;
    private DayOfWeek firstDayOfWeek;
    private CalendarMonth month;
    private YearMonth notifiedMonth;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CalendarView);
        dayViewResource = a.getResourceId(R.styleable.CalendarView_cv_dayViewResource, 0);
        monthHeaderResource = a.getResourceId(R.styleable.CalendarView_cv_monthHeaderResource, 0);
        a.recycle();
    }

    public void setDayBinder(DayBinder<?> dayBinder) {
        this.dayBinder = dayBinder;
        notifyCalendarChanged();
    }

    public void setMonthHeaderBinder(MonthHeaderFooterBinder<?> monthHeaderBinder) {
        this.monthHeaderBinder = monthHeaderBinder;
        notifyCalendarChanged();
    }

    public void setMonthScrollListener(MonthScrollListener monthScrollListener) {
        this.monthScrollListener = monthScrollListener;
    }

    /** Width of a day view in px; unset, the seven days share the width. */
    public void setDayWidth(int dayWidth) {
        this.dayWidth = dayWidth;
        notifyCalendarChanged();
    }

    public void setDayHeight(int dayHeight) {
        this.dayHeight = dayHeight;
        notifyCalendarChanged();
    }

    /** Shows startMonth; nothing is told to the month-scroll listener yet. */
    public void setup(YearMonth startMonth, YearMonth endMonth, DayOfWeek firstDayOfWeek) {
        this.startMonth = startMonth;
        this.endMonth = endMonth;
        this.firstDayOfWeek = firstDayOfWeek;
        this.month = new CalendarMonth(startMonth);
        this.notifiedMonth = null;
        notifyCalendarChanged();
    }

    /** The month shown; null before setup. */
    public CalendarMonth findFirstVisibleMonth() {
        return month;
    }

    public void scrollToMonth(YearMonth month) {
        // A month outside the range given to setup is ignored.
        if (startMonth == null || month.isBefore(startMonth) || month.isAfter(endMonth)) {
            return;
        }
        this.month = new CalendarMonth(month);
        notifyCalendarChanged();
        if (!month.equals(notifiedMonth) && monthScrollListener != null) {
            notifiedMonth = month;
            monthScrollListener.invoke(this.month);
        }
    }

    /** Moves at once, like scrollToMonth. */
    public void smoothScrollToMonth(YearMonth month) {
        scrollToMonth(month);
    }

    /** Inflates and binds the shown month again. */
    public void notifyCalendarChanged() {
        removeAllViews();
        if (month == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (monthHeaderResource != 0 && monthHeaderBinder != null) {
            View header = inflater.inflate(monthHeaderResource, this, false);
            addView(header);
            bindMonth(monthHeaderBinder, header, month);
        }
        YearMonth yearMonth = month.getYearMonth();
        int blanks = (yearMonth.atDay(1).getDayOfWeek().getValue() - firstDayOfWeek.getValue() + 7) % 7;
        int cells = blanks + yearMonth.lengthOfMonth();
        LinearLayout week = null;
        for (int cell = 0; cell < (cells + 6) / 7 * 7; cell++) {
            if (cell % 7 == 0) {
                week = new LinearLayout(getContext());
                addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            View day;
            if (cell < blanks || cell >= cells || dayViewResource == 0 || dayBinder == null) {
                day = new View(getContext());
            } else {
                day = inflater.inflate(dayViewResource, week, false);
                bindDay(dayBinder, day, new CalendarDay(yearMonth.atDay(cell - blanks + 1)));
            }
            LayoutParams params = new LayoutParams(dayWidth, dayHeight);
            if (dayWidth == 0) {
                params.weight = 1;
            }
            week.addView(day, params);
        }
    }

    private static <T extends ViewContainer> void bindDay(DayBinder<T> binder, View view, CalendarDay day) {
        binder.bind(binder.create(view), day);
    }

    private static <T extends ViewContainer> void bindMonth(MonthHeaderFooterBinder<T> binder, View view, CalendarMonth month) {
        binder.bind(binder.create(view), month);
    }
}
