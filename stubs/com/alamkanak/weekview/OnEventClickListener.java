package com.alamkanak.weekview;

import android.graphics.RectF;

/**
 * Stand-in for Android-Week-View 4.x's OnEventClickListener (not served here): told the data of the
 * event tapped and where it is shown.
 */
public interface OnEventClickListener<T> {
    void onEventClick(T data, RectF eventRect);
}
