/*
 * Robolectric tests for the diary screen reached from the selected student's menu sheet: today's
 * records, a past day chosen through the day strip and its date dialog, a day without records, and
 * a load that fails after the server stops. The class also holds static helpers that other test
 * classes import: openFromMenu drives the floating button, the menu sheet and a row tap; rowWith
 * and texts search shown TextViews recursively; pickDay scrolls the strip and confirms the date
 * dialog. Each test starts with a new SchoolServer and opens MainActivity itself.
 */
package app.renrelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.ui.menu.MenuBottomSheet;
import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.AppTestSupport;
import pt.fenbevio.paae.ui.MainActivity;
import schoolserver.SchoolServer;

/**
 * The h1200dp qualifier gives a screen 1200dp high, so lists and the menu sheet lay out more
 * children at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class RenreLorJobsTest {
    private SchoolServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the screen of the selected student's menu sheet whose title is titleId, as a user does. */
    public static <T extends Fragment> T openFromMenu(MainActivity main, int titleId, Class<T> screen) {
        // The wait holds until the sheet exists under its tag, its recyclerView is set, and a row
        // showing title is bound.
        main.findViewById(R.id.fab).performClick();
        String title = main.getString(titleId);
        AppTestSupport.waitUntil("the menu sheet", () -> {
            MenuBottomSheet sheet = (MenuBottomSheet) main.getSupportFragmentManager()
                    .findFragmentByTag("BottomSheetMenuDialogFragment");
            return sheet != null && sheet.recyclerView != null && rowWith(sheet.recyclerView, title) != null;
        });
        // The sheet is looked up again after the wait because the lambda's local variable cannot
        // be read outside it.
        MenuBottomSheet sheet = (MenuBottomSheet) main.getSupportFragmentManager()
                .findFragmentByTag("BottomSheetMenuDialogFragment");
        rowWith(sheet.recyclerView, title).performClick();
        // The wait is on the fragment in R.id.container, so the chosen screen must be placed
        // there.
        AppTestSupport.waitUntil("the screen", () -> screen.isInstance(
                main.getSupportFragmentManager().findFragmentById(R.id.container)));
        return screen.cast(main.getSupportFragmentManager().findFragmentById(R.id.container));
    }

    /** The child of list that holds a shown TextView with text, or null. */
    public static View rowWith(android.view.ViewGroup list, String text) {
        // Only direct children are tested, each against all the texts beneath it; the first match
        // is returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            // contains compares whole strings, so text must equal one TextView's text exactly and
            // not just a part of it.
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Every text of the shown TextViews under view. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden view cuts off its whole subtree, so GONE or INVISIBLE branches add no texts.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Taps day (a day of the strip) and confirms the date dialog on the date it is set to. */
    static void pickDay(RenreLorFragment diary, LocalDate day, LocalDate date) {
        RecyclerView strip = diary.binding.picker.findViewById(R.id.rvDays);
        // The strip is taken to end at today: with 30 items, yesterday (1 day before now) is at 30
        // - 1 - 1 = 28.
        int position = strip.getAdapter().getItemCount() - 1 - Days.daysBetween(day, LocalDate.now()).getDays();
        strip.scrollToPosition(position);
        // Scrolling only requests a layout; the holder stays null until the strip has laid that
        // position out.
        AppTestSupport.waitUntil("the strip", () -> strip.findViewHolderForAdapterPosition(position) != null);
        strip.findViewHolderForAdapterPosition(position).itemView.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The dialog must open on the tapped day, though only the day of the month is compared.
        assertEquals(day.getDayOfMonth(), dialog.getDatePicker().getDayOfMonth());
        // DatePickerDialog months are zero-based while Joda months run from 1 to 12, hence the
        // minus one.
        dialog.updateDate(date.getYear(), date.getMonthOfYear() - 1, date.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void showsTodaysDiaryThenTheDayChosenAndAnEmptyDay() {
        MainActivity main = AppTestSupport.openMain().get();
        RenreLorFragment diary = openFromMenu(main, R.string.child_diary_tab_title, RenreLorFragment.class);

        RecyclerView list = diary.binding.list;
        // Today's seeded diary gives three records.
        AppTestSupport.waitUntil("today's records", () -> list.getChildCount() == 3);
        assertTrue(texts(list).contains("Participou com entusiasmo"));
        assertTrue(texts(list).contains("Trazer bata amanhã"));

        // A tap on yesterday in the strip opens the date dialog on that day; its OK loads the day.
        LocalDate yesterday = LocalDate.now().minusDays(1);
        pickDay(diary, yesterday, yesterday);
        AppTestSupport.waitUntil("yesterday's records", () -> texts(list).contains("Comeu metade"));
        // Yesterday's seeded diary has two records.
        assertEquals(2, list.getChildCount());

        // A day without records empties the list and shows the no-results state.
        pickDay(diary, yesterday, LocalDate.now().minusDays(5));
        // The strip tap on yesterday only opens the dialog; the date changed there to five days
        // back decides which day loads.
        String noResults = main.getString(R.string.state_no_results);
        AppTestSupport.waitUntil("the empty state", () -> texts(diary.binding.getRoot()).contains(noResults));
        // The empty state hides the list and leaves the adapter with no items.
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(0, diary.adapter.getItemCount());
    }

    @Test
    public void aFailedLoadShowsTheErrorAndKeepsTheDiary() {
        MainActivity main = AppTestSupport.openMain().get();
        RenreLorFragment diary = openFromMenu(main, R.string.child_diary_tab_title, RenreLorFragment.class);
        RecyclerView list = diary.binding.list;
        AppTestSupport.waitUntil("today's records", () -> list.getChildCount() == 3);

        // Stopping the server makes the next day's load fail.
        server.stop();
        LocalDate yesterday = LocalDate.now().minusDays(1);
        pickDay(diary, yesterday, yesterday);
        String failed = main.getString(R.string.state_error);
        AppTestSupport.waitUntil("the error state", () -> texts(diary.binding.getRoot()).contains(failed));
        // The list is hidden behind the error; the diary shown before stays loaded.
        assertEquals(View.GONE, list.getVisibility());
        // The three records of today remain in the adapter behind the error.
        assertEquals(3, diary.adapter.getItemCount());
        // The view model still holds today's diary, so the failed load did not replace it.
        assertEquals(LocalDate.now().toString(), diary.viewModel.diary.getValue().getDate());
    }
}
