package com.kizitonwose.calendarview.ui;

import android.view.View;

/**
 * Stand-in for CalendarView's ViewContainer (kizitonwose CalendarView 0.3, not served here): holds a
 * day or month-header view; the app's holders extend it.
 */
public class ViewContainer {
    private final View view;

    public ViewContainer(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
