package com.kizitonwose.calendarview.ui;

import android.view.View;

import com.kizitonwose.calendarview.model.CalendarMonth;

/**
 * Stand-in for CalendarView's MonthHeaderFooterBinder (kizitonwose CalendarView 0.3, not served
 * here): makes the container of a month header view, then binds the month to it.
 */
public interface MonthHeaderFooterBinder<T extends ViewContainer> {
    T create(View view);

    void bind(T container, CalendarMonth month);
}
