package com.alamkanak.weekview;

import java.util.Calendar;

/**
 * Stand-in for Android-Week-View 4.x's OnRangeChangeListener (not served here): told the first and
 * last day shown whenever they change; it loads that period's events and submits them.
 */
public interface OnRangeChangeListener {
    void onRangeChanged(Calendar firstVisibleDate, Calendar lastVisibleDate);
}
