/*
 * Drives the messages screens against a local school server: the inbox and sent lists, opening,
 * poll answers, replies, new messages and deletions by swipe or selection. setUp starts the
 * server, opens MainActivity and starts recording the bars the app shows, and every test works on
 * that shared activity. Screens are found by polling: listFragment searches the pager's child
 * fragments for a given list mode. Results are checked on screen and through ask, which sends its
 * own HTTP requests to the same server with the app's login hash, so the server's state is read
 * apart from the app.
 */
package app.messages.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pt.fenbevio.paae.AppTestSupport.clickText;
import static pt.fenbevio.paae.AppTestSupport.screen;
import static pt.fenbevio.paae.AppTestSupport.shownTexts;
import static pt.fenbevio.paae.AppTestSupport.texts;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.manager.AuthManager;
import app.manager.ConfigManager;
import app.ui.binding.MessageDetailFragmentBinding;
import app.ui.binding.MessageWriteFragmentBinding;
import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.AppTestSupport;
import pt.fenbevio.paae.ui.MainActivity;
import schoolserver.SchoolServer;

/** Jobs 6 to 9: the inbox and sent items, a message opened, answered, replied to, written, deleted. */
@RunWith(RobolectricTestRunner.class)
public class MessagesJobsTest {
    private SchoolServer server;
    private MainActivity main;
    /**
     * Bars shown since setUp, as recorded by AppTestSupport. nextBar and the error-bar checks read
     * them.
     */
    private List<View> bars;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        main = AppTestSupport.openMain().get();
        bars = AppTestSupport.recordBars(main);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void readsInboxAndSentItems() {
        // The argument is a minimum number of laid-out rows, so 4 waits for most of the five inbox
        // rows.
        MessagesListFragment inbox = openInbox(4);
        assertEquals(5, inbox.adapter.getItemCount());
        assertRow(inbox, 0, "Carlos Mendes", "Reunião de encarregados de educação");
        assertRow(inbox, 2, "Marta Lopes", "Teste de Matemática");
        // unread rows are tinted, read ones white
        assertEquals(main.getColor(R.color.notification_unread), rowColor(inbox, 0));
        assertEquals(main.getColor(R.color.white), rowColor(inbox, 2));
        // The badge counts the two unread inbox messages.
        AppTestSupport.waitUntil("the unread badge", () -> badge() == 2);

        MessagesListFragment sent = openSentItems();
        assertRow(sent, 0, "Carlos Mendes", "Justificação de falta");
        assertRow(sent, 1, "Marta Lopes", "Dúvida sobre o trabalho de casa");
        assertEquals(main.getColor(R.color.white), rowColor(sent, 1));
    }

    @Test
    public void opensUnreadMessageAndMarksItRead() {
        MessagesListFragment inbox = openInbox(1);
        AppTestSupport.waitUntil("the unread badge", () -> badge() == 2);
        MessageDetailFragmentBinding detail = openRow(inbox, 0);
        assertEquals("Carlos Mendes", detail.messageAuthor.getText().toString());
        assertEquals("Reunião de encarregados de educação", detail.messageSubject.getText().toString());
        assertTrue(detail.messageBody.getText().toString().startsWith("Caros encarregados de educação, a reunião"));
        assertTrue(detail.actionButton.isShown());
        // Opening the unread message lowers the badge from 2 to 1.
        AppTestSupport.waitUntil("the badge to count one less", () -> badge() == 1);
        // The message stays in the server's inbox, and the server then reports it read.
        assertTrue(ask("m=inbox").contains("\"id\":1,\"subject\":\"Reunião de encarregados de educação\",\"date\":\"" ));
        assertTrue(ask("m=messageid&id=1&box=inbox").contains("\"read\":true"));

        main.onBackPressed();
        MessagesListFragment again = openInbox(1);
        // The reopened list must load again and draw row 0 with the read (white) background.
        AppTestSupport.waitUntil("the row shown read", () -> rowColor(again, 0) == main.getColor(R.color.white));
    }

    @Test
    public void sentMessagesOpenAndDeleteFromTheirBox() {
        openInbox(1);
        AppTestSupport.waitUntil("the unread badge", () -> badge() == 2);
        MessagesListFragment sent = openSentItems();
        MessageDetailFragmentBinding detail = openRow(sent, 0);
        assertEquals("Justificação de falta", detail.messageSubject.getText().toString());
        assertTrue(detail.messageBody.getText().toString().startsWith("A Beatriz faltou por motivo de doença."));
        // The looper is idled so that any badge update would have happened before the count is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("a sent message marks nothing read", 2, badge());

        // back on the list it loads again; the delete waits for that answer, which would bring
        // the row back if it came after
        Object loaded = sent.viewModel.messages.get(0);
        main.onBackPressed();
        MessagesListFragment again = openSentItems();
        // A new object at index 0 shows that the list was reloaded, so the delete below comes
        // after that answer.
        AppTestSupport.waitUntil("the list loaded again", () -> again.viewModel.messages.get(0) != loaded);
        // A long click on child 1 enters selection with that row, and menu item 0 deletes it. The
        // server check then expects id 7 gone while id 6 stays.
        again.binding.messagesList.getChildAt(1).performLongClick();
        again.actionModeCallback.onActionItemClicked(again.actionMode, again.actionMode.getMenu().getItem(0));
        AppTestSupport.waitUntil("the delete on the server", () -> !ask("m=sentitems").contains("\"id\":7,"));
        assertEquals(1, again.adapter.getItemCount());
        assertTrue(ask("m=sentitems").contains("\"id\":6,"));
    }

    @Test
    public void answersPoll() {
        MessageDetailFragmentBinding detail = openRow(openInbox(2), 1);
        // A poll shows two answer options.
        AppTestSupport.waitUntil("the options", () -> detail.recyclerView.getChildCount() == 2);
        // shownTexts ends each shown text with "|", so this is exactly the two option labels.
        assertEquals("Autorizo|Não autorizo|", shownTexts(detail.recyclerView));
        // A poll offers no reply button, unlike a plain message.
        assertFalse(detail.actionButton.isShown());
        detail.recyclerView.getChildAt(0).findViewById(R.id.reply_message_answer).performClick();
        // The confirmation dialog replaces the message's texts on the detail screen.
        AppTestSupport.waitUntil("the answer sent", () -> shownTexts(detail.getRoot()).equals("Resposta enviada|OK|"));
        clickText(detail.getRoot(), "OK");
        // Waits until OK has led back to the inbox list before the server is queried.
        listFragment(1);
        // The answer is stored as a "Re:" sent item, and the poll message becomes read.
        assertTrue(ask("m=sentitems").contains("\"subject\":\"Re: Visita de estudo ao museu\""));
        assertTrue(ask("m=messageid&id=2&box=inbox").contains("\"read\":true"));
    }

    @Test
    public void repliesToMessage() {
        MessageDetailFragmentBinding detail = openRow(openInbox(3), 2);
        detail.actionButton.performClick();
        MessageWriteFragmentBinding write = writeScreen();
        // a reply goes to the sender: no recipient to pick, the subject is fixed
        AppTestSupport.waitUntil("the reply form", () -> shownTexts(write.getRoot()).equals("Re: Teste de Matemática||Enviar|"));
        assertFalse(write.subjectInput.isEnabled());
        write.messageInput.setText("Obrigado, vamos estudar.");
        // Send becomes enabled only after text is typed.
        AppTestSupport.waitUntil("send enabled", () -> write.sendButton.isEnabled());
        write.sendButton.performClick();
        AppTestSupport.waitUntil("the reply sent", () -> shownTexts(write.getRoot()).contains("Mensagem enviada|"));
        // the reply carries the typed text
        com.google.gson.JsonObject reply = JsonParser.parseString(ask("m=sentitems")).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("Re: Teste de Matemática", reply.get("subject").getAsString());
        String sent = ask("m=messageid&box=sentitems&id=" + reply.get("id").getAsLong());
        assertEquals("Obrigado, vamos estudar.", JsonParser.parseString(sent).getAsJsonObject().get("body").getAsString());
    }

    @Test
    public void writesNewMessageToContact() {
        openInbox(1).binding.addButton.performClick();
        MessageWriteFragmentBinding write = writeScreen();
        // Four contacts are loaded before anything is typed.
        AppTestSupport.waitUntil("the contacts", () -> write.recipientsInput.getAdapter().getCount() == 4);
        write.subjectInput.setText("Apoio");
        write.messageInput.setText("Podemos falar amanhã?");
        shadowOf(Looper.getMainLooper()).idle();
        // A subject and a body are not enough: send stays disabled until a recipient is picked.
        assertFalse("no recipient yet", write.sendButton.isEnabled());
        write.recipientsInput.requestFocus();
        write.recipientsInput.setText("Mar");
        // "Mar" filters the four contacts down to one suggestion.
        AppTestSupport.waitUntil("the suggestions", () -> write.recipientsInput.getAdapter().getCount() == 1);
        // the pick from the suggestions (Robolectric's window has no focus to show the drop-down)
        write.recipientsInput.getOnItemClickListener().onItemClick(null, null, 0, 0);
        AppTestSupport.waitUntil("send enabled", () -> write.sendButton.isEnabled());
        write.sendButton.performClick();
        AppTestSupport.waitUntil("the message sent", () -> shownTexts(write.getRoot()).contains("Mensagem enviada|"));
        clickText(write.getRoot(), "OK");
        listFragment(1);
        String sentItems = ask("m=sentitems");
        // The newest sent item names the picked contact and carries the subject.
        assertTrue(sentItems, sentItems.startsWith("[{\"author_name\":\"Marta Lopes\"") && sentItems.contains("\"subject\":\"Apoio\""));
        // Logs in as the recipient to get their own hash, then checks that their inbox shows the
        // message from the guardian.
        String theirInbox = ask(hashOf("matematica@school.test", "teacher123"), "m=inbox");
        assertTrue(theirInbox, theirInbox.contains("\"author_name\":\"Ana Ribeiro\"") && theirInbox.contains("\"subject\":\"Apoio\""));
    }

    @Test
    public void deletesBySwipeWithUndoAndByMultiSelect() {
        MessagesListFragment inbox = openInbox(4);
        RecyclerView rows = inbox.binding.messagesList;

        // Calls the swipe handler directly instead of dragging, which needs the holder at position
        // 0.
        inbox.onItemSwiped(rows.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT, 0);
        View undoBar = AppTestSupport.nextBar(bars);
        assertEquals("Mensagem apagada|Anular|", texts(undoBar));
        // The row leaves the list at once, while the undo bar is shown.
        assertEquals(4, inbox.adapter.getItemCount());
        clickText(undoBar, "Anular");
        AppTestSupport.waitUntil("the row back", () -> inbox.adapter.getItemCount() == 5);
        // Four seconds outlast the bar. If the delete were still queued, it would run here, yet
        // message 1 must remain on the server.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue("undo sends no delete", ask("m=inbox").contains("\"id\":1,"));

        // After the undo, the row is scrolled and laid out again so a holder exists at position 0.
        rows.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        inbox.onItemSwiped(rows.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT, 0);
        // With no undo this time, the delayed delete goes out once the time has passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        AppTestSupport.waitUntil("the delete on the server", () -> !ask("m=inbox").contains("\"id\":1,"));

        // The long click starts selection on row 0, a plain click adds row 1, and menu item 0
        // deletes both, leaving 2 of 4.
        rows.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        inbox.actionModeCallback.onActionItemClicked(inbox.actionMode, inbox.actionMode.getMenu().getItem(0));
        assertEquals(2, inbox.adapter.getItemCount());
        // Splitting on the subject key gives one piece more than its count. For example, two
        // remaining messages split into three pieces.
        AppTestSupport.waitUntil("the deletes on the server", () -> ask("m=inbox").split("\"subject\"").length == 3);
        assertTrue(ask("m=inbox").contains("\"id\":4,"));
    }

    @Test
    public void aSwipeWhileTheUndoBarShowsStillDeletesTheRowBefore() {
        MessagesListFragment inbox = openInbox(4);
        RecyclerView rows = inbox.binding.messagesList;
        // The second holder is taken before the first swipe, because removing row 0 shifts the
        // positions.
        RecyclerView.ViewHolder second = rows.findViewHolderForAdapterPosition(1);
        long firstId = inbox.viewModel.messages.get(0).getId();
        long secondId = inbox.viewModel.messages.get(1).getId();
        inbox.onItemSwiped(rows.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT, 0);
        // The first swipe's bar is showing when the second swipe comes, and both deletes must
        // still reach the server.
        AppTestSupport.nextBar(bars);
        inbox.onItemSwiped(second, ItemTouchHelper.LEFT, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        AppTestSupport.waitUntil("both deletes on the server", () -> {
            String inboxOnServer = ask("m=inbox");
            return !inboxOnServer.contains("\"id\":" + firstId + ",") && !inboxOnServer.contains("\"id\":" + secondId + ",");
        });
    }

    @Test
    public void deleteIsRefusedWhenTheServerDoesNotAllowIt() {
        // The flag is set before the inbox opens, so the list is built with delete off.
        ConfigManager.getInstance().appConfig.allowMessageDelete = false;
        MessagesListFragment inbox = openInbox(1);
        // With delete off there is no swipe helper, and a long click starts no selection.
        assertNull("no swipe", inbox.itemTouchHelper);
        inbox.binding.messagesList.getChildAt(0).performLongClick();
        assertNull("no selection", inbox.actionMode);
        assertFalse(inbox.adapter.selectionMode);
    }

    @Test
    public void failedDeletePutsTheRowBack() {
        MessagesListFragment inbox = openInbox(1);
        inbox.onItemSwiped(inbox.binding.messagesList.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT, 0);
        // The server stops after the swipe but before the delay ends, so the delayed delete fails.
        server.stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // The row returns at its old position 0, and an error bar is shown.
        AppTestSupport.waitUntil("the row back", () -> inbox.adapter.getItemCount() == 5);
        assertEquals("Reunião de encarregados de educação", inbox.viewModel.messages.get(0).getSubject());
        AppTestSupport.waitUntil("the error bar", () -> bars.stream().anyMatch(bar -> texts(bar).equals("Não foi possível apagar a mensagem||")));
    }

    @Test
    public void failedAnswerAndFailedLoadAreShown() {
        MessageDetailFragmentBinding detail = openRow(openInbox(2), 1);
        AppTestSupport.waitUntil("the options", () -> detail.recyclerView.getChildCount() == 2);
        // The server stops after the options load, so only the answer request fails.
        server.stop();
        detail.recyclerView.getChildAt(1).findViewById(R.id.reply_message_answer).performClick();
        AppTestSupport.waitUntil("the error bar", () -> bars.stream().anyMatch(bar -> texts(bar).equals(main.getString(R.string.message_answer_error) + "||")));
        // A failed answer keeps the message screen open.
        assertTrue("the message stays", detail.messageBody.isShown());

        // Going back reloads the inbox. With the server down, the list shows only the error state.
        main.onBackPressed();
        MessagesListFragment inbox = listFragment(1);
        AppTestSupport.waitUntil("the error state", () -> shownTexts(inbox.getView()).equals("Ocorreu um erro|"));
    }

    // ---------------------------------------------------------------- helpers

    private MessagesListFragment openInbox(int rowsShown) {
        // View id 7 is the bottom-navigation item whose badge badge() reads.
        main.findViewById(7).performClick();
        MessagesListFragment inbox = listFragment(1);
        AppTestSupport.waitUntil("the inbox", () -> inbox.binding.messagesList.getChildCount() >= rowsShown);
        return inbox;
    }

    private MessagesListFragment openSentItems() {
        // Tab 1 holds the sent items, which listFragment finds as list mode 2.
        screen(main).getView().<TabLayout>findViewById(R.id.messages_tabs).getTabAt(1).select();
        MessagesListFragment sent = listFragment(2);
        // Exactly two sent rows must be laid out.
        AppTestSupport.waitUntil("the sent items", () -> sent.binding.messagesList.getChildCount() == 2);
        return sent;
    }

    private MessageDetailFragmentBinding openRow(MessagesListFragment list, int position) {
        list.binding.messagesList.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Waits for the detail fragment and its view, then takes the view's data binding.
        AppTestSupport.waitUntil("the message screen", () -> screen(main) instanceof MessageDetailFragment && screen(main).getView() != null);
        MessageDetailFragmentBinding detail = DataBindingUtil.getBinding(screen(main).getView());
        // The body must be shown and not empty, which means the message has loaded.
        AppTestSupport.waitUntil("the message", () -> detail.messageBody.isShown() && detail.messageBody.getText().length() > 0);
        return detail;
    }

    private MessageWriteFragmentBinding writeScreen() {
        AppTestSupport.waitUntil("the write screen", () -> screen(main) instanceof MessageWriteFragment && screen(main).getView() != null);
        return DataBindingUtil.getBinding(screen(main).getView());
    }

    private MessagesListFragment listFragment(int mode) {
        // The lambda cannot assign a local, so the match is passed out through this list. Mode 1
        // is the inbox and mode 2 the sent items.
        List<MessagesListFragment> found = new ArrayList<>();
        AppTestSupport.waitUntil("the list of mode " + mode, () -> {
            if (!(screen(main) instanceof MessagesPagerFragment)) {
                return false;
            }
            for (Fragment child : screen(main).getChildFragmentManager().getFragments()) {
                // The child must also have a view, so the list is usable before it is returned.
                if (child instanceof MessagesListFragment && ((MessagesListFragment) child).listMode == mode && child.getView() != null) {
                    found.add((MessagesListFragment) child);
                    return true;
                }
            }
            return false;
        });
        return found.get(0);
    }

    private int badge() {
        BadgeDrawable badge = main.bottomNavigation.getBadge(7);
        // A missing badge counts as zero.
        return badge == null ? 0 : badge.getNumber();
    }

    /** The other party, the date (relative to now, so not compared) and the subject of a row. */
    private static void assertRow(MessagesListFragment list, int position, String party, String subject) {
        // texts ends each text with "|", so the row must start with the other party and end with
        // the subject. The relative date in between is ignored.
        String row = texts(list.binding.messagesList.findViewHolderForAdapterPosition(position).itemView);
        assertTrue(row, row.startsWith(party + "|") && row.endsWith("|" + subject + "|"));
    }

    private static int rowColor(MessagesListFragment list, int position) {
        View row = ((MessageListAdapter.MessageViewHolder) list.binding.messagesList.findViewHolderForAdapterPosition(position)).rootView;
        // The background is expected to be a ColorDrawable. Any other drawable throws
        // ClassCastException.
        return ((ColorDrawable) row.getBackground()).getColor();
    }

    private String ask(String query) {
        // Uses the app's current login hash.
        return ask(AuthManager.getInstance().hash, query);
    }

    private String hashOf(String email, String password) {
        // The login request goes with an empty hash. The hash is read from the JSON answer.
        String answer = ask("", "m=auth&auth=" + email + "&pin=" + password);
        return JsonParser.parseString(answer).getAsJsonObject().get("hash").getAsString();
    }

    /** A second request to the school server, beside the app. */
    private String ask(String hash, String query) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "app.php?hash=" + hash + "&" + query).openConnection();
            // A status of 400 or above reads the error stream, so failing answers return their
            // body instead of throwing.
            try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            // Any I/O failure fails the test as an AssertionError.
            throw new AssertionError(e);
        }
    }
}
