/*
 * Tests the month calendar reached from the meals screen: booked lunches and a holiday shown as
 * day-cell labels, month switching by arrows, and a tap on a day that opens that day's menu. cell,
 * labels and title read the calendar's views directly. The test reuses EmentaJobsTest helpers for
 * the meals screen, its container and its rows. Because the data is relative to today, the booked
 * day is chosen at run time, and the holiday is checked only in the month it falls in.
 */
package app.menu.calendar;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.YearMonth;
import org.threeten.bp.format.DateTimeFormatter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import app.ementa.EmentaFragment;
import app.ementa.EmentaJobsTest;
import app.util.DateUtil;
import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.AppTestSupport;
import pt.fenbevio.paae.ui.MainActivity;
import schoolserver.SchoolServer;

/** The month calendar of booked meals and holidays; a day opens that day's menu. */
@RunWith(RobolectricTestRunner.class)
public class CalendarJobsTest {
    private SchoolServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The day cell of the shown month, or null. */
    static View cell(CalendarFragment calendar, int dayOfMonth) {
        // Scans each week row's children for a day-number text equal to the day and returns the
        // first matching cell. It returns null when none matches.
        ViewGroup month = calendar.getView().findViewById(R.id.calendar);
        for (int week = 0; week < month.getChildCount(); week++) {
            View row = month.getChildAt(week);
            for (int day = 0; row instanceof ViewGroup && day < ((ViewGroup) row).getChildCount(); day++) {
                TextView number = ((ViewGroup) row).getChildAt(day).findViewById(R.id.exFiveDayText);
                if (number != null && number.getText().toString().equals(String.valueOf(dayOfMonth))) {
                    return ((ViewGroup) row).getChildAt(day);
                }
            }
        }
        return null;
    }

    /**
     * Returns the three label texts of the day's cell, in order and including empty ones. A
     * missing cell throws NullPointerException.
     */
    static List<String> labels(CalendarFragment calendar, LocalDate date) {
        View cell = cell(calendar, date.getDayOfMonth());
        List<String> labels = new ArrayList<>();
        for (int id : new int[] {R.id.label1, R.id.label2, R.id.label3}) {
            labels.add(((TextView) cell.findViewById(id)).getText().toString());
        }
        return labels;
    }

    static String title(CalendarFragment calendar) {
        return ((TextView) calendar.getView().findViewById(R.id.calendar_month_text)).getText().toString();
    }

    @Test
    public void showsBookedDaysAndHolidaysAndOpensADay() {
        MainActivity main = AppTestSupport.openMain().get();
        EmentaFragment ementa = EmentaJobsTest.openEmenta(main);
        ementa.binding.thirdButton.performClick();
        AppTestSupport.waitUntil("the calendar", () -> EmentaJobsTest.container(main) instanceof CalendarFragment);
        CalendarFragment calendar = (CalendarFragment) EmentaJobsTest.container(main);
        // "MMMM" formats the full month name in the default locale, which must match the header's
        // text.
        DateTimeFormatter monthName = DateTimeFormatter.ofPattern("MMMM");
        YearMonth thisMonth = YearMonth.now();
        assertEquals(monthName.format(thisMonth), title(calendar));

        // a lunch booked on a weekday of this month (the seed books days -3 to 1 and 4)
        LocalDate today = LocalDate.now();
        LocalDate booked = null;
        // Takes the first offset that stays in this month and is not a weekend. For example, on
        // the first of the month, -3 to -1 fall in the month before, so offset 0 is picked if
        // today is a weekday.
        for (int day : new int[] {-3, -2, -1, 0, 1, 4}) {
            LocalDate date = today.plusDays(day);
            if (booked == null && YearMonth.from(date).equals(thisMonth)
                    && date.getDayOfWeek() != DayOfWeek.SATURDAY && date.getDayOfWeek() != DayOfWeek.SUNDAY) {
                booked = date;
            }
        }
        LocalDate lunch = booked;
        AppTestSupport.waitUntil("the booked lunch", () -> labels(calendar, lunch).contains("Almoço"));

        // the next month arrow moves on and loads that month; the holiday is 8 days ahead
        LocalDate holiday = today.plusDays(8);
        calendar.getView().findViewById(R.id.calendar_next_month_image).performClick();
        // The title is asserted right after the click, so the month switch must update it
        // synchronously.
        assertEquals(monthName.format(thisMonth.plusMonths(1)), title(calendar));
        // The holiday, 8 days ahead, is checked only in the month it lands in. For example, on the
        // 25th it falls next month.
        if (YearMonth.from(holiday).equals(thisMonth.plusMonths(1))) {
            AppTestSupport.waitUntil("the holiday", () -> labels(calendar, holiday).contains("Feriado municipal"));
        }
        calendar.getView().findViewById(R.id.calendar_previous_month_image).performClick();
        assertEquals(monthName.format(thisMonth), title(calendar));
        if (YearMonth.from(holiday).equals(thisMonth)) {
            AppTestSupport.waitUntil("the holiday", () -> labels(calendar, holiday).contains("Feriado municipal"));
        }

        // tapping a day opens that day's menu
        cell(calendar, lunch.getDayOfMonth()).performClick();
        AppTestSupport.waitUntil("the day's menu", () -> EmentaJobsTest.container(main) instanceof EmentaFragment);
        EmentaFragment day = (EmentaFragment) EmentaJobsTest.container(main);
        Calendar date = Calendar.getInstance();
        // java.util.Calendar months are zero-based, hence the minus one.
        date.set(lunch.getYear(), lunch.getMonthValue() - 1, lunch.getDayOfMonth());
        String header = new SimpleDateFormat("d 'de' MMMM (EEEE)", DateUtil.LOCALE_PT).format(date.getTime());
        // The day's menu must show exactly one header, the picked date formatted with the app's
        // Portuguese locale.
        AppTestSupport.waitUntil("the day's rows", () -> Collections.singletonList(header).equals(EmentaJobsTest.headers(day)));

        // back goes to the week (the app keeps one screen on the back stack), its rows bound again
        main.onBackPressed();
        AppTestSupport.waitUntil("the week again", () -> EmentaJobsTest.container(main) == ementa && ementa.binding.recyclerView.getChildCount() > 0);
        // The week view has five day headers.
        assertEquals(5, EmentaJobsTest.headers(ementa).size());
        // booked meals are still checked
        for (app.ementa.MealItem meal : EmentaJobsTest.meals(ementa)) {
            // A meal's checkbox is checked exactly when its state is RESERVED.
            assertEquals(meal.state == app.ementa.MealState.RESERVED, EmentaJobsTest.checkBox(ementa, meal).isChecked());
        }
    }
}
