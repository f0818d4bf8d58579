package com.alamkanak.weekview;

/**
 * Stand-in for Android-Week-View 4.x's WeekViewDisplayable (not served here): an item the week view
 * can show, as a WeekViewEvent.
 */
public interface WeekViewDisplayable<T> {
    WeekViewEvent<T> toWeekViewEvent();
}
