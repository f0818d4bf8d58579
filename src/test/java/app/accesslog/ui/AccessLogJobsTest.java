/*
 * Tests the access-log screen, which lists entries and exits for a date range starting with the
 * current month, against a school server started for each test. Expected counts come from
 * ENTRY_DAYS, day offsets from today that entriesBetween filters against a range. Each test opens
 * the screen from the menu and waits for the first load. It then feeds range selections straight
 * to the view model instead of driving the picker. A range inside the one already loaded is
 * filtered on the device; a wider one is fetched again.
 */
package app.accesslog.ui;

import static app.homework.HomeworkJobsTest.column;
import static app.homework.HomeworkJobsTest.day;
import static app.homework.HomeworkJobsTest.openFromMenu;
import static app.homework.HomeworkJobsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import com.google.android.material.datepicker.MaterialDatePicker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import pt.fenbevio.paae.AppTestSupport;
import pt.fenbevio.paae.ui.MainActivity;
import schoolserver.SchoolServer;

/** Entries and exits in a date range (the current month first). */
@RunWith(RobolectricTestRunner.class)
public class AccessLogJobsTest {
    /** The days of the seed's access log entries (student 101), newest first. */
    private static final int[] ENTRY_DAYS = {0, -1, -1, -2, -2, -3, -3, -8, -8, -21};

    private SchoolServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh server for every test, so each test starts from the seed data.
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Stopping here is harmless even when a test already stopped the server to force failures.
        server.stop();
    }

    private static long millis(LocalDate day) {
        // Local midnight in epoch milliseconds, the form of value the range selection pair carries
        // into onDateRangeSelected.
        return day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /**
     * Counts the seed entries whose day falls in the range, both ends included. For example, if
     * today is the 2nd, the current month's range is the 1st to the 2nd, so offsets 0, -1 and -1
     * count and -2 (the previous month's last day) does not, giving 3.
     */
    private static int entriesBetween(LocalDate first, LocalDate last) {
        int count = 0;
        for (int offset : ENTRY_DAYS) {
            LocalDate day = LocalDate.now().plusDays(offset);
            count += day.isBefore(first) || day.isAfter(last) ? 0 : 1;
        }
        return count;
    }

    /**
     * The range button's label, e.g. "01/03 - 31/03".
     */
    private static String range(LocalDate first, LocalDate last) {
        DateTimeFormatter dayMonth = DateTimeFormatter.ofPattern("dd/MM");
        return first.format(dayMonth) + " - " + last.format(dayMonth);
    }

    private static Button rangeButton(AccessLogFragment screen) {
        // Relies on the layout: the button is the first child of the first child of the fragment's
        // root view.
        return (Button) ((ViewGroup) ((ViewGroup) screen.getView()).getChildAt(0)).getChildAt(0);
    }

    private static AccessLogFragment openLoaded(MainActivity main) {
        // Menu position 9 is the access log; the wait keeps tests from reading the list before the
        // month's data arrives.
        AccessLogFragment screen = (AccessLogFragment) openFromMenu(main, 9);
        AppTestSupport.waitUntil("the month's entries", () -> screen.adapter.getItemCount() > 0);
        return screen;
    }

    @Test
    public void listsTheMonthAndReloadsAWiderRange() {
        MainActivity main = AppTestSupport.openMain().get();
        AccessLogFragment screen = openLoaded(main);
        LocalDate today = LocalDate.now();
        LocalDate firstOfMonth = today.withDayOfMonth(1);
        // The label spans the whole month, but the count stops at today because no seed entry lies
        // after today.
        assertEquals(range(firstOfMonth, today.withDayOfMonth(today.lengthOfMonth())), rangeButton(screen).getText().toString());
        assertEquals(entriesBetween(firstOfMonth, today), screen.adapter.getItemCount());
        assertEquals("Entrada " + day(0) + " 08:12", column(screen.getView(), screen.adapter, 0).get(0));

        rangeButton(screen).performClick();
        // The test only checks that the picker opens; the range is then passed to the view model
        // directly.
        AppTestSupport.waitUntil("the range picker", () -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof MaterialDatePicker) {
                    return true;
                }
            }
            return false;
        });

        // Forty days back covers the oldest offset (-21), so all ten seed entries must load.
        LocalDate start = today.minusDays(40);
        screen.viewModel.onDateRangeSelected(new Pair<>(millis(start), millis(today)));
        AppTestSupport.waitUntil("the wider range", () -> screen.adapter.getItemCount() == ENTRY_DAYS.length);
        assertEquals(range(start, today), rangeButton(screen).getText().toString());
    }

    @Test
    public void narrowerRangeFiltersWithoutTheServerAndWiderReloads() {
        MainActivity main = AppTestSupport.openMain().get();
        AccessLogFragment screen = openLoaded(main);
        LocalDate today = LocalDate.now();
        // With the server down, any request fails, so a list that still fills proves filtering
        // happened locally.
        server.stop();

        // A null selection and one without an end day are both expected to change nothing, so the
        // month's count must stay.
        screen.viewModel.onDateRangeSelected(null);
        screen.viewModel.onDateRangeSelected(new Pair<>(millis(today), null));
        // The condition holds at once; only the unchanged count is checked after it.
        AppTestSupport.waitUntil("the ignored selections", () -> true);
        assertEquals(entriesBetween(today.withDayOfMonth(1), today), screen.adapter.getItemCount());

        // Today alone lies inside the loaded month, so the list narrows without a request.
        screen.viewModel.onDateRangeSelected(new Pair<>(millis(today), millis(today)));
        AppTestSupport.waitUntil("today's entries", () -> screen.adapter.getItemCount() == entriesBetween(today, today));
        assertEquals(range(today, today), rangeButton(screen).getText().toString());
        assertTrue(shown(screen.getView()).contains("Entrada"));

        // Yesterday to today is wider than the last range (today alone), so it needs the server;
        // with it stopped, the screen shows the error text.
        screen.viewModel.onDateRangeSelected(new Pair<>(millis(today.minusDays(1)), millis(today)));
        AppTestSupport.waitUntil("the failure state", () -> shown(screen.getView()).contains("Ocorreu um erro"));
    }
}
