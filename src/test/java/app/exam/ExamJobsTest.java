/*
 * Checks that the exams screen, opened from the menu sheet, shows upcoming exams in one list and
 * past exams in another, each row dated relative to today. A school server is started before each
 * test and stopped after it.
 */
package app.exam;

import static app.homework.HomeworkJobsTest.column;
import static app.homework.HomeworkJobsTest.openFromMenu;
import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.List;

import pt.fenbevio.paae.AppTestSupport;
import pt.fenbevio.paae.ui.MainActivity;
import schoolserver.SchoolServer;

/** Upcoming and past exams. */
@RunWith(RobolectricTestRunner.class)
public class ExamJobsTest {
    private SchoolServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Today plus offset days in LocalDate's ISO form yyyy-MM-dd, so expectations follow the run
     * date. For example, date(-4) is four days ago.
     */
    private static String date(int offset) {
        return LocalDate.now().plusDays(offset).toString();
    }

    @Test
    public void listsUpcomingAndPastExamsNewestFirst() {
        MainActivity main = AppTestSupport.openMain().get();
        ExamFragment screen = (ExamFragment) openFromMenu(main, 8);
        AppTestSupport.waitUntil("the exams", () -> screen.upcomingAdapter.getItemCount() > 0);
        // Upcoming rows run from the furthest date (13) to the nearest (2), and past rows from -4
        // down to -12. The first upcoming row has no notes text, so its joined text starts with
        // the date.
        assertEquals(List.of(
                date(13) + " 11:30 - 12:20",
                "Observações: Português: leitura e gramática " + date(6) + " 08:30 - 09:20",
                "Observações: Matemática: capítulos 3 e 4 " + date(2) + " 10:30 - 11:20"),
                column(screen.getView(), screen.upcomingAdapter, 0));
        assertEquals(List.of(
                "Observações: Inglês: unidade 2 " + date(-4) + " 09:30 - 10:20",
                "Observações: Ciências Naturais " + date(-12) + " 14:00 - 14:50"),
                column(screen.getView(), screen.pastAdapter, 0));
    }
}
