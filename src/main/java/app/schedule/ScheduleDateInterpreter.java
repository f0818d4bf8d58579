/*
 * Formats the week view's labels in the Portuguese locale: a date becomes its weekday abbreviation
 * cut to three characters, a space, then day and short month, and an hour becomes two digits plus
 * h.
 */
package app.schedule;

import com.alamkanak.weekview.DateTimeInterpreter;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.util.DateUtil;

public class ScheduleDateInterpreter implements DateTimeInterpreter {

    @Override
    public void onSetNumberOfDays(int newDiff) {

    }

    @Override
    public String interpretDate(Calendar calendar) {
        SimpleDateFormat sdfDay = new SimpleDateFormat("EEE", DateUtil.LOCALE_PT);
        String day = sdfDay.format(calendar.getTime()).substring(0, 3);

        SimpleDateFormat sdf = new SimpleDateFormat("d MMM", DateUtil.LOCALE_PT);
        return day + " " + sdf.format(calendar.getTime());
    }

    @Override
    public String interpretTime(int hour) {
        // Hour 9 gives "09h".
        return String.format("%02dh", hour);
    }
}
