package com.kizitonwose.calendarview.model;

import org.threeten.bp.LocalDate;

/**
 * Stand-in for CalendarView's CalendarDay (kizitonwose CalendarView 0.3, not served here): one day
 * cell of a month.
 */
public class CalendarDay {
    private final LocalDate date;

    public CalendarDay(LocalDate date) {
        this.date = date;
    }

    public LocalDate getDate() {
        return date;
    }
}
