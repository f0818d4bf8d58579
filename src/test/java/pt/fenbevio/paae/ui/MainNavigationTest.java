/*
 * Drives MainActivity's bottom navigation, push intents and menu sheet against a fresh server per
 * test. It waits on the fragment in R.id.container rather than idling once, because screens,
 * badges and menu entries arrive from background loads. The helpers measure and lay out
 * RecyclerViews at a fixed 1080 by 4000 pixels, so their rows exist to read or click. The public
 * helpers can be used by other test classes.
 */
package pt.fenbevio.paae.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static pt.fenbevio.paae.AppTestSupport.screen;

import android.content.Intent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.exam.ExamFragment;
import app.feed.publications.FeedPublicationsFragment;
import app.messages.ui.MessageDetailFragment;
import app.messages.ui.MessagesPagerFragment;
import app.notifications.NotificationFragment;
import app.ui.account.guardian.GuardianFragment;
import app.ui.menu.MenuBottomSheet;
import app.ui.summary.SummaryFragment;
import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.AppTestSupport;
import schoolserver.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class MainNavigationTest {
    private SchoolServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void bottomTabsOpenTheirScreens() {
        MainActivity main = AppTestSupport.openMain().get();
        waitForScreen(main, FeedPublicationsFragment.class);
        // the seed guardian has two unread messages and two unread notifications
        AppTestSupport.waitUntil("the badges", () -> badge(main, 7) == 2 && badge(main, 8) == 2);

        main.bottomNavigation.findViewById(7).performClick();
        waitForScreen(main, MessagesPagerFragment.class);
        main.bottomNavigation.findViewById(5).performClick();
        waitForScreen(main, GuardianFragment.class);
        main.bottomNavigation.findViewById(8).performClick();
        waitForScreen(main, NotificationFragment.class);
        main.bottomNavigation.findViewById(1).performClick();
        waitForScreen(main, FeedPublicationsFragment.class);
        // Switching tabs leaves the back stack empty, even after four switches and a return to the
        // feed.
        assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());

        // back on a tab screen asks for a second press before leaving
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void pushIntentsOpenTheNotificationsAndTheMessage() {
        // Starts from the intent the splash would start after login and replaces its action, so
        // MainActivity handles it as a notification push on creation.
        Intent notification = AppTestSupport.logIn().setAction("notification");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, notification).setup();
        MainActivity main = controller.get();
        waitForScreen(main, NotificationFragment.class);

        // newIntent delivers the message push to the activity already running instead of creating
        // a new one.
        controller.newIntent(new Intent(main, MainActivity.class).setAction("message").putExtra("message_id", "1"));
        // Waits for the detail fragment, its view and the message text. texts lays out any
        // RecyclerView, so text inside list rows is found too.
        AppTestSupport.waitUntil("the message", () -> screen(main) instanceof MessageDetailFragment && screen(main).getView() != null
                && texts(screen(main).getView()).contains("Reunião de encarregados de educação"));
        // Opening a message also selects bottom item 7, the item whose click opens
        // MessagesPagerFragment in the first test.
        assertEquals(7, main.bottomNavigation.getSelectedItemId());
    }

    @Test
    public void menuSheetListsTheStudentMenusAndOpensTheChosenScreen() {
        MainActivity main = AppTestSupport.openMain().get();
        MenuBottomSheet sheet = openSheet(main);
        // The sheet must list exactly these eleven entries, in this order, for the seed student.
        // The positions clicked below index into this list.
        assertEquals(List.of(main.getString(R.string.child_diary_tab_title), main.getString(R.string.aluno_title_absence),
                main.getString(R.string.aluno_assessment), main.getString(R.string.aluno_title_ementa),
                main.getString(R.string.aluno_title_homework), main.getString(R.string.aluno_title_documents),
                main.getString(R.string.aluno_title_billing), main.getString(R.string.aluno_title_exam),
                main.getString(R.string.aluno_title_access_log), main.getString(R.string.aluno_title_schedule),
                main.getString(R.string.aluno_title_summary)), menuTitles(sheet));

        // Position 7 is the exam entry in the list above, so ExamFragment must open and the sheet
        // must close.
        row(sheet.recyclerView, 7).performClick();
        waitForScreen(main, ExamFragment.class);
        AppTestSupport.waitUntil("the sheet to close", () -> !sheet.isAdded());
        // The activity's flag must clear with the sheet, because the second openSheet below needs
        // the menu button to act again.
        assertFalse(main.bottomSheetShowing);

        // the menu button works again once the sheet has closed
        MenuBottomSheet second = openSheet(main);
        // A fresh sheet instance is shown; the dismissed one is not reused.
        assertNotSame(sheet, second);
        // Position 10 is the summary entry, the last in the list.
        row(second.recyclerView, 10).performClick();
        waitForScreen(main, SummaryFragment.class);
        // Screens opened from the menu replace the container's fragment without back stack
        // entries.
        assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());
    }

    /**
     * Returns a badge's number only if the badge exists and is visible, so a missing badge and a
     * hidden one both read as 0.
     */
    static int badge(MainActivity main, int item) {
        return main.bottomNavigation.getBadge(item) != null && main.bottomNavigation.getBadge(item).isVisible()
                ? main.bottomNavigation.getBadge(item).getNumber() : 0;
    }

    /**
     * Concatenates TextView texts depth first, each followed by a newline, untrimmed and including
     * hidden views.
     */
    public static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof RecyclerView) {
            // Lays out the list before walking its children, so rows not yet attached are created
            // and included.
            layOut((RecyclerView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    public static MenuBottomSheet openSheet(MainActivity main) {
        main.fabAction.performClick();
        // Waits until the sheet is added under its tag, its list exists and the adapter has
        // entries, since the entries fill in after the sheet itself.
        AppTestSupport.waitUntil("the menu sheet", () -> sheet(main) != null && sheet(main).recyclerView != null
                && sheet(main).recyclerView.getAdapter().getItemCount() > 0);
        return sheet(main);
    }

    static MenuBottomSheet sheet(MainActivity main) {
        // Looked up by the tag the activity shows the sheet under. This is null before the sheet
        // is added and after it is removed.
        return (MenuBottomSheet) main.getSupportFragmentManager().findFragmentByTag("BottomSheetMenuDialogFragment");
    }

    public static List<String> menuTitles(MenuBottomSheet sheet) {
        List<String> titles = new ArrayList<>();
        // Walks adapter positions, not attached children, and lays the list out through row each
        // time. Every entry is read as long as all rows fit in the laid-out height.
        for (int i = 0; i < sheet.recyclerView.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) row(sheet.recyclerView, i).findViewById(R.id.paae_menu_item_text)).getText().toString());
        }
        return titles;
    }

    /** The row view at the position, laid out as the screen would. */
    public static View row(RecyclerView list, int position) {
        layOut(list);
        // The position must fall inside the laid-out 4000 pixel height, or no holder is bound for
        // it.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void layOut(RecyclerView list) {
        // Exact specs give a fixed 1080 by 4000 size, tall enough for the lists these tests open
        // to bind every row.
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    public static void waitForScreen(MainActivity main, Class<? extends Fragment> screen) {
        // Matches by isInstance, so subclasses count too. A null container never matches.
        AppTestSupport.waitUntil(screen.getSimpleName(), () -> screen.isInstance(screen(main)));
    }
}
