package app.util;

import android.util.Pair;

import com.kizitonwose.calendarview.model.CalendarDay;

import org.joda.time.DateTime;
import org.threeten.bp.LocalDate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the school server writes and reads them (yyyy-MM-dd, yyyy-MM-dd'T'HH:mm:ss, HH:mm) and
 * as the screens show them (Portuguese). Millis are in the device's time zone; a text that does
 * not parse gives 0.
 */
public final class DateUtil {

    public static final Locale LOCALE_PT = new Locale("pt", "PT");

    private static final String ISO_DATE = "yyyy-MM-dd";
    private static final String ISO_DATE_TIME = "yyyy-MM-dd'T'HH:mm:ss";
    private static final String TIME = "HH:mm";

    private DateUtil() {
    }

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, LOCALE_PT).format(new Date(millis));
    }

    /** The first pattern that reads the text, else 0. */
    private static long parse(String text, String... patterns) {
        if (text == null) {
            return 0L;
        }
        for (String pattern : patterns) {
            try {
                return new SimpleDateFormat(pattern, LOCALE_PT).parse(text).getTime();
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        return 0L;
    }

    /** A server date-time (or a plain date) in millis. */
    public static long parseIsoDateTime(String text) {
        return parse(text, ISO_DATE_TIME, ISO_DATE);
    }

    /** A server date, or a date-time to the second, in millis. */
    public static long parseDate(String text) {
        return parseIsoDateTime(text);
    }

    /** A server date and an HH:mm hour of that day in millis. */
    public static long parseDateTime(String date, String hour) {
        return parse(date + " " + hour, ISO_DATE + " " + TIME);
    }

    public static Calendar parseCalendar(String text) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(parseIsoDateTime(text));
        return calendar;
    }

    /** The hour of an HH:mm text, or fallback. */
    public static int parseHour(String text, int fallback) {
        try {
            return Integer.parseInt(text.substring(0, text.indexOf(':')).trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    public static String formatIsoDate(long millis) {
        return format(ISO_DATE, millis);
    }

    public static String formatIsoDateTime(long millis) {
        return format(ISO_DATE_TIME, millis);
    }

    public static String formatDateMillis(long millis) {
        return format(ISO_DATE, millis);
    }

    public static String formatDateObject(Date date) {
        return format(ISO_DATE, date.getTime());
    }

    public static String formatCalendarDate(Calendar calendar) {
        return format(ISO_DATE, calendar.getTimeInMillis());
    }

    public static String formatDateTime(Calendar calendar) {
        return format(ISO_DATE + " " + TIME, calendar.getTimeInMillis());
    }

    public static String formatTime(long millis) {
        return format(TIME, millis);
    }

    /** Day and month for range titles, e.g. 07/03. */
    public static String formatDayMonth(long millis) {
        return format("dd/MM", millis);
    }

    public static long startOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** The last millisecond of the day. */
    public static long endOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startOfDay(millis));
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis() - 1L;
    }

    public static long getStartOfDay(long millis) {
        return startOfDay(millis);
    }

    public static long getEndOfDay(long millis) {
        return endOfDay(millis);
    }

    /** Monday and Sunday of this week, at the start of each day. */
    public static Pair<Long, Long> getCurrentWeekRange() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startOfDay(System.currentTimeMillis()));
        calendar.add(Calendar.DAY_OF_MONTH, -((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        long monday = calendar.getTimeInMillis();
        calendar.add(Calendar.DAY_OF_MONTH, 6);
        return new Pair<>(monday, calendar.getTimeInMillis());
    }

    /** This month, from the first millisecond of its first day to the last of its last day. */
    public static Pair<Long, Long> getCurrentMonthRange() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startOfDay(System.currentTimeMillis()));
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        long first = calendar.getTimeInMillis();
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return new Pair<>(first, endOfDay(calendar.getTimeInMillis()));
    }

    /** The date picker's year, zero-based month and day. */
    public static LocalDate createLocalDate(int year, int month, int dayOfMonth) {
        return LocalDate.of(year, month + 1, dayOfMonth);
    }

    /** The date picker's year, zero-based month and day, at the start of that day. */
    public static DateTime createJodaDate(int year, int month, int dayOfMonth) {
        return new DateTime(year, month + 1, dayOfMonth, 0, 0);
    }

    /** The start of that day. */
    public static Calendar toCalendar(LocalDate date) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        return calendar;
    }

    public static long toMillis(CalendarDay day) {
        return toCalendar(day.getDate()).getTimeInMillis();
    }
}
