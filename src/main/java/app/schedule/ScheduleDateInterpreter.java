package app.schedule;

import e.a.a.g_2;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.util.DateUtil;

public class ScheduleDateInterpreter implements g_2 {

    @Override
    public void c(int newDiff) {

    }

    @Override
    public String a(Calendar calendar) {
        SimpleDateFormat sdfDay = new SimpleDateFormat("EEE", DateUtil.LOCALE_PT);
        // Keeps only the first three characters of the day abbreviation. A shorter result would
        // make substring throw.
        String day = sdfDay.format(calendar.getTime()).substring(0, 3);

        SimpleDateFormat sdf = new SimpleDateFormat("d MMM", DateUtil.LOCALE_PT);
        return day + " " + sdf.format(calendar.getTime());
    }

    @Override
    public String b(int hour) {
        // Always two digits, e.g. hour 8 gives "08h" and 14 gives "14h".
        return String.format("%02dh", hour);
    }
}
