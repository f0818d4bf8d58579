/*
 * Robolectric tests that drive the real MainActivity against a local SchoolServer, which is
 * started before each test and stopped after it. They cover the notifications list: row texts and
 * unread tint, the badge clearing once rows stay visible, swipe delete with undo, multi-select
 * delete, a delete that fails, the offline state, and opening a news item and then its media. Most
 * tests reach the list through openList, which taps the bottom navigation item with id 8 and waits
 * for rows, so that row and rowColor can look up view holders by adapter position. ask reads the
 * server state directly, and timed behaviour is advanced by idling the main looper.
 */
package app.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pt.fenbevio.paae.AppTestSupport.clickText;
import static pt.fenbevio.paae.AppTestSupport.screen;
import static pt.fenbevio.paae.AppTestSupport.shownTexts;
import static pt.fenbevio.paae.AppTestSupport.texts;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.badge.BadgeDrawable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import app.manager.AuthManager;
import app.ui.binding.FragmentNewsDetailBinding;
import app.ui.mediaslider.MediaFragment;
import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.AppTestSupport;
import pt.fenbevio.paae.ui.MainActivity;
import schoolserver.SchoolServer;

/** Jobs 10 and 11: the notifications list (read, marked read when seen, deleted) and a news item opened. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsJobsTest {
    /**
     * A new server per test; failedDeletePutsTheRowBack also stops it partway through so that the
     * app's pending request fails.
     */
    private SchoolServer server;
    private MainActivity main;
    /**
     * Bars captured from setUp onward; nextBar takes the next one, and the error test searches all
     * of them.
     */
    private List<View> bars;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        main = AppTestSupport.openMain().get();
        // Recording starts before any test action, so the undo and error bars shown later are
        // captured.
        bars = AppTestSupport.recordBars(main);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void readsListAndMarksSeenRowsRead() {
        NotificationFragment list = openList();
        // Six rows come from the server's seeded notifications; the positions 0 to 3 used below
        // follow that order.
        assertEquals(6, list.adapter.getItemCount());
        // texts ends each text with a '|', so the title and the message concatenate as written
        // here.
        assertEquals("Semana da Ciência|Laboratórios abertos toda a semana.|", texts(row(list, 0).titleView) + texts(row(list, 0).messageView));
        assertEquals("Falta registada|", texts(row(list, 1).titleView));
        assertEquals("Feira do livro|", texts(row(list, 3).titleView));
        // unread rows are tinted
        assertEquals(main.getColor(R.color.notification_unread), rowColor(list, 0));
        assertEquals(main.getColor(R.color.notification_unread), rowColor(list, 1));
        assertEquals(main.getColor(R.color.white), rowColor(list, 2));
        // Rows 0 and 1 are tinted as unread, and the badge on the same item id 8 reaches 2.
        AppTestSupport.waitUntil("the unread badge", () -> badge() == 2);
        // a count answered after the marks would put the badge back
        AppTestSupport.waitForBackgroundWork();

        // rows seen for five seconds are marked read
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // Idling six seconds, one second past the five-second threshold, lets the timers fire; a
        // badge reading 0 means the count was fetched again after the marks.
        AppTestSupport.waitUntil("the badge to clear", () -> badge() == 0);
        assertEquals(main.getColor(R.color.white), rowColor(list, 0));
        assertEquals(main.getColor(R.color.white), rowColor(list, 1));
        // Checked on the server itself: no notification there still has read false.
        assertFalse(ask("m=notifications").contains("\"read\":false"));
    }

    @Test
    public void deletesBySwipeWithUndoAndByMultiSelect() {
        NotificationFragment list = openList();
        RecyclerView rows = list.binding.recyclerView;

        // Calls the swipe handler directly with a left swipe on position 2 instead of performing
        // the gesture.
        list.onItemSwiped(rows.findViewHolderForAdapterPosition(2), ItemTouchHelper.LEFT, 2);
        View undoBar = AppTestSupport.nextBar(bars);
        // The bar's message and its Anular action; the row leaves the adapter at once, taking the
        // count from 6 to 5.
        assertEquals("Notificação apagada|Anular|", texts(undoBar));
        assertEquals(5, list.adapter.getItemCount());
        clickText(undoBar, "Anular");
        // Undo puts the same notification back at position 2.
        assertEquals("Sumários disponíveis", list.adapter.items.get(2).getTitle());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Four idle seconds let a delayed delete run if one were still pending; id 3 still being
        // listed shows that undo dropped it.
        assertTrue("undo sends no delete", ask("m=notifications").contains("\"id\":\"3\""));

        // The same swipe without undo; after the four-second idle the delete reaches the server.
        list.onItemSwiped(rows.findViewHolderForAdapterPosition(2), ItemTouchHelper.LEFT, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        AppTestSupport.waitUntil("the delete on the server", () -> !ask("m=notifications").contains("\"id\":\"3\""));

        // A long click starts selection on position 2, a plain click adds position 3, and the
        // action mode's first menu item deletes both, leaving 5 - 2 = 3 rows.
        rows.findViewHolderForAdapterPosition(2).itemView.performLongClick();
        rows.findViewHolderForAdapterPosition(3).itemView.performClick();
        list.actionModeCallback.onActionItemClicked(list.actionMode, list.actionMode.getMenu().getItem(0));
        assertEquals(3, list.adapter.getItemCount());
        // Splitting on "id" yields one more piece than there are ids, so 4 pieces means 3
        // notifications are left on the server.
        AppTestSupport.waitUntil("the deletes on the server", () -> ask("m=notifications").split("\"id\"").length == 4);
        assertFalse(ask("m=notifications").contains("\"id\":\"4\""));
    }

    @Test
    public void failedDeletePutsTheRowBack() {
        NotificationFragment list = openList();
        list.onItemSwiped(list.binding.recyclerView.findViewHolderForAdapterPosition(2), ItemTouchHelper.LEFT, 2);
        // Stopping the server right after the swipe makes the delayed delete fail when it fires.
        server.stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // The failed delete reinserts the row, so the count returns to 6 and position 2 holds the
        // same title again.
        AppTestSupport.waitUntil("the row back", () -> list.adapter.getItemCount() == 6);
        assertEquals("Sumários disponíveis", list.adapter.items.get(2).getTitle());
        AppTestSupport.waitUntil("the error bar", () -> bars.stream().anyMatch(bar -> texts(bar).startsWith("Ocorreu um erro|")));
    }

    @Test
    public void offlineShowsNoNetwork() {
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network, the app sees no connection before the list is opened.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        main.findViewById(8).performClick();
        // openList is not used here because it waits for rows that never arrive offline.
        AppTestSupport.waitUntil("the list screen", () -> screen(main) instanceof NotificationFragment && screen(main).getView() != null);
        AppTestSupport.waitUntil("the no-network state", () -> shownTexts(screen(main).getView()).startsWith("Sem ligação à Internet|"));
        assertFalse(((NotificationFragment) screen(main)).binding.recyclerView.isShown());
    }

    @Test
    public void opensNewsWithItsMedia() {
        NotificationFragment list = openList();
        // Tapping position 1 and idling the looper must leave the same list fragment on screen.
        row(list, 1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame("an alert opens nothing", list, screen(main));

        row(list, 0).itemView.performClick();
        AppTestSupport.waitUntil("the news screen", () -> screen(main) instanceof NewsFragment && screen(main).getView() != null);
        FragmentNewsDetailBinding news = DataBindingUtil.getBinding(screen(main).getView());
        // The news screen's list has one media child once it has loaded; tapping it opens
        // MediaFragment.
        AppTestSupport.waitUntil("the news", () -> news.recyclerView.getChildCount() == 1);
        String text = shownTexts(news.getRoot());
        assertTrue(text, text.startsWith("Semana da Ciência|") && text.contains("Durante toda a semana os laboratórios do bloco B"));
        news.recyclerView.getChildAt(0).performClick();
        AppTestSupport.waitUntil("the media screen", () -> screen(main) instanceof MediaFragment);
    }

    // ---------------------------------------------------------------- helpers

    private NotificationFragment openList() {
        // Item id 8 is the same one whose badge badge() reads.
        main.findViewById(8).performClick();
        // More than three bound children guarantees that positions 0 to 3, used by the tests, have
        // view holders.
        AppTestSupport.waitUntil("the notifications", () -> screen(main) instanceof NotificationFragment
                && ((NotificationFragment) screen(main)).binding.recyclerView.getChildCount() > 3);
        return (NotificationFragment) screen(main);
    }

    private static NotificationAdapter.NotificationViewHolder row(NotificationFragment list, int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so
        // callers rely on openList's wait.
        return (NotificationAdapter.NotificationViewHolder) list.binding.recyclerView.findViewHolderForAdapterPosition(position);
    }

    private static int rowColor(NotificationFragment list, int position) {
        // The tint is read from the foreground layout's background; any drawable other than a
        // ColorDrawable makes the cast throw.
        return ((ColorDrawable) row(list, position).foregroundLayout.getBackground()).getColor();
    }

    private int badge() {
        BadgeDrawable badge = main.bottomNavigation.getBadge(8);
        // A missing badge counts as 0, so a wait for 0 also succeeds once the badge has been
        // removed.
        return badge == null ? 0 : badge.getNumber();
    }

    /** A second request to the school server, beside the app. */
    private String ask(String query) {
        try {
            // Uses the hash the app signed in with, so the query sees the same user's
            // notifications.
            URL url = new URL(server.baseUrl() + "app.php?hash=" + AuthManager.getInstance().hash + "&" + query);
            try (InputStream in = url.openStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            // An I/O failure fails the test, and ask needs no throws clause, so it can be called
            // inside waitUntil lambdas.
            throw new AssertionError(e);
        }
    }
}
