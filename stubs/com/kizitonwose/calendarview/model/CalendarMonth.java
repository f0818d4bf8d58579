package com.kizitonwose.calendarview.model;

import org.threeten.bp.YearMonth;

/**
 * Stand-in for CalendarView's CalendarMonth (kizitonwose CalendarView 0.3, not served here): the
 * month a page of the calendar shows.
 */
public class CalendarMonth {
    private final YearMonth yearMonth;

    public CalendarMonth(YearMonth yearMonth) {
        this.yearMonth = yearMonth;
    }

    public YearMonth getYearMonth() {
        return yearMonth;
    }

    public int getYear() {
        return yearMonth.getYear();
    }

    /** 1 to 12. */
    public int getMonth() {
        return yearMonth.getMonthValue();
    }
}
