package com.kizitonwose.calendarview.ui;

import com.kizitonwose.calendarview.model.CalendarMonth;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stand-in for CalendarView's MonthScrollListener (kizitonwose CalendarView 0.3, not served here; a
 * Kotlin function type there): told the month the calendar has moved to.
 */
public interface MonthScrollListener extends Function1<CalendarMonth, Unit> {
}
