package com.alamkanak.weekview;

import java.util.Calendar;

/**
 * Stand-in for Android-Week-View 4.x's DateTimeInterpreter (not served here): the texts of the day
 * headers and hour labels.
 */
public interface DateTimeInterpreter {
    String interpretDate(Calendar date);

    String interpretTime(int hour);

    void onSetNumberOfDays(int days);
}
