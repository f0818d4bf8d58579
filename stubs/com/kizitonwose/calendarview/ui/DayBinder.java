package com.kizitonwose.calendarview.ui;

import android.view.View;

import com.kizitonwose.calendarview.model.CalendarDay;

/**
 * Stand-in for CalendarView's DayBinder (kizitonwose CalendarView 0.3, not served here): makes the
 * container of a day view, then binds a day to it.
 */
public interface DayBinder<T extends ViewContainer> {
    T create(View view);

    void bind(T container, CalendarDay day);
}
