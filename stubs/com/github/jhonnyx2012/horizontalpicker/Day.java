package com.github.jhonnyx2012.horizontalpicker;

import org.joda.time.DateTime;

/**
 * Stand-in for the HorizontalPicker's Day (fork of jhonnyx2012 HorizontalPicker, not served here):
 * one day of the strip, at the start of that day.
 */
public class Day {
    private final DateTime date;

    public Day(DateTime date) {
        this.date = date;
    }

    public DateTime getDate() {
        return date;
    }
}
