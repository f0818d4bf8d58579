/*
 * Tests chat and push registration through Firebase and the school server. Chat data persists
 * across tests, so texts carry System.nanoTime() and counts are read relative to the current
 * state. teacherSends writes what the teacher's app would write, read fetches a path once and
 * waits for it, and deviceId reads the token the server stored for the seed account. The chat
 * tests cover the user list, sending, unread counts falling after a thread is read,
 * pull-to-refresh paging and an empty thread. The activity controller is kept so tearDown can
 * pause the activity and detach the chat listeners.
 */
package app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pt.fenbevio.paae.AppTestSupport.screen;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.manager.AuthManager;
import app.manager.ChatManager;
import app.manager.UnreadCountListener;
import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.AppTestSupport;
import pt.fenbevio.paae.data.firebase.ChatMessage;
import pt.fenbevio.paae.ui.MainActivity;
import schoolserver.SchoolServer;

/**
 * Chat through the Firebase stand-in, and push registration. The Firebase stand-in
 * keeps its data for the whole JVM, so each test writes unique texts and reads relative counts.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
    /**
     * Keys of the guardian, teacher and office users in the Firebase tree; threads live at
     * messages/<own>/<other> and threads/<own>/<other>.
     */
    private static final String GUARDIAN = "a63fe6392c23a503d3b0b7327c9a11b7";
    private static final String TEACHER = "e445aec1a3c7fb9d74bd263fe9784f53";
    private static final String OFFICE = "8fc29fd989ae91f8e25cbe7bd4685770";

    private SchoolServer server;
    /**
     * Set by openMain; null when a test never opened the activity.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        // the chat screen's listeners go with onPause; the Firebase stand-in outlives the test
        if (controller != null) {
            controller.pause();
        }
        server.stop();
    }

    @Test
    public void chatsWithTheTeacher() {
        MainActivity main = openMain();
        RecyclerView users = openChatUsers(main);
        // The guardian has two chat partners, the teacher and the office.
        assertEquals(2, users.getChildCount());
        View teacherRow = row(users, "Professora Marta Lopes");
        assertEquals("Professor", text(teacherRow, R.id.chat_thread_type));
        assertEquals(View.VISIBLE, teacherRow.findViewById(R.id.chat_thread_online).getVisibility());
        assertEquals(View.GONE, row(users, "Secretaria").findViewById(R.id.chat_thread_online).getVisibility());

        ChatSingleFragment chat = openChat(main, teacherRow);
        // The sender name fills in after the text, so the wait covers it too.
        AppTestSupport.waitUntil("the thread's messages", () -> chat.messageList.getChildCount() > 0
                && !text(lastRow(chat), R.id.textview_chat_message_sender).isEmpty());
        assertEquals(View.GONE, chat.stateRoot.getVisibility());
        // The newest message is taken as the last value of the thread as read.
        List<Object> thread = new ArrayList<>(((Map<?, ?>) read("messages/" + GUARDIAN + "/" + TEACHER)).values());
        Map<?, ?> newest = (Map<?, ?>) thread.get(thread.size() - 1);
        assertEquals(newest.get("message"), text(lastRow(chat), R.id.textview_chat_message_text));
        assertEquals(read("users/" + newest.get("from") + "/name"), text(lastRow(chat), R.id.textview_chat_message_sender));

        // Taken before sending so the thread's timestamp, written later, can be checked against
        // it.
        long before = System.currentTimeMillis();
        // Unique text, since earlier tests' messages stay in the thread.
        String text = "Obrigada, até quinta " + System.nanoTime();
        chat.messageInput.setText(text);
        chat.getView().findViewById(R.id.chatSendButton).performClick();
        AppTestSupport.waitUntil("the sent message in the list",
                () -> text.equals(text(lastRow(chat), R.id.textview_chat_message_text)));
        assertEquals("Mensagem enviada!", ShadowToast.getTextOfLatestToast());
        assertEquals("", chat.messageInput.getText().toString());
        // View type 20 is the row layout for one's own messages.
        assertEquals("outgoing row", 20, chat.messageList.getChildViewHolder(lastRow(chat)).getItemViewType());

        // A send writes two copies under the same key: the sender's marked seen, the counterpart's
        // unseen, with equal times; the two threads' seen flags mirror this.
        Map<?, ?> own = message("messages/" + GUARDIAN + "/" + TEACHER, text);
        Map<?, ?> theirs = message("messages/" + TEACHER + "/" + GUARDIAN, text);
        assertEquals(GUARDIAN, own.get("from"));
        assertEquals(true, own.get("seen"));
        assertEquals(false, theirs.get("seen"));
        assertEquals(own.get("time"), theirs.get("time"));
        assertEquals(true, read("threads/" + GUARDIAN + "/" + TEACHER + "/seen"));
        assertEquals(false, read("threads/" + TEACHER + "/" + GUARDIAN + "/seen"));
        assertTrue((Long) read("threads/" + TEACHER + "/" + GUARDIAN + "/time_stamp") >= before);
    }

    /**
     * The token reaches the school server (m=pushdeviceidnotification), after the login when it
     * comes without a session, and the chat user's node, which is written from the profile when
     * it is missing.
     */
    @Test
    public void registersThePushToken() throws Exception {
        // Setting the token while no session exists leaves it pending on AuthManager until login.
        String token = FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
        AuthManager.getInstance().setFirebaseTokenId(token);
        AppTestSupport.waitUntil("the token to wait for login", () -> AuthManager.getInstance().loginPending);
        // The server holds no device id for the account before login.
        assertNull(deviceId());
        // Writing null deletes the guardian's user node, so opening the chat users must recreate
        // it from the profile.
        write("users/" + GUARDIAN, null);
        MainActivity main = openMain();
        AppTestSupport.waitUntil("the token on the server", () -> token.equals(deviceId()));

        openChatUsers(main);
        AppTestSupport.waitUntil("the chat user", () -> read("users/" + GUARDIAN + "/name") != null);
        Map<?, ?> user = (Map<?, ?>) read("users/" + GUARDIAN);
        assertEquals(token, user.get("device_token"));
        assertEquals("Ana Ribeiro", user.get("name"));
        assertEquals(AppTestSupport.EMAIL, user.get("username"));
        assertEquals("normal", user.get("userType"));
        assertEquals(true, user.get("online"));
        assertEquals(token, deviceId());
    }

    /** Opening a thread marks the counterpart's messages and the thread seen; the count follows. */
    @Test
    public void readingAThreadLowersTheUnreadCount() {
        String text = "Nova mensagem " + System.nanoTime();
        // A new unseen message marks the guardian's thread with the teacher unseen.
        teacherSends(text);
        MainActivity main = openMain();
        RecyclerView users = openChatUsers(main);
        ChatManager chatManager = ChatManager.getInstance();
        // The expected count is the number of the guardian's threads whose seen flag is false.
        long unread = unseenThreads();
        AppTestSupport.waitUntil("the unread count", () -> chatManager.pendingMessages.get() == unread);

        ChatSingleFragment chat = openChat(main, row(users, "Professora Marta Lopes"));
        AppTestSupport.waitUntil("the new message",
                () -> chat.messageList.getChildCount() > 0 && text.equals(text(lastRow(chat), R.id.textview_chat_message_text)));
        AppTestSupport.waitUntil("the message seen",
                () -> Boolean.TRUE.equals(message("messages/" + GUARDIAN + "/" + TEACHER, text).get("seen")));
        assertEquals(true, read("threads/" + GUARDIAN + "/" + TEACHER + "/seen"));
        // Recounts once with the same listener the manager uses, so the test does not depend on
        // when it recounts by itself.
        chatManager.getThreadsRef().addListenerForSingleValueEvent(new UnreadCountListener(chatManager));
        AppTestSupport.waitUntil("the lower count", () -> chatManager.pendingMessages.get() == unread - 1);
    }

    /** The live query holds the last 10; a pull to refresh puts the older ones above them, in key order. */
    @Test
    public void pullToRefreshLoadsOlderMessages() {
        String prefix = "Página " + System.nanoTime() + " #";
        // Twenty-five messages numbered 10 to 34; two-digit numbers keep text order equal to send
        // order.
        for (int i = 10; i < 35; i++) {
            teacherSends(prefix + i);
        }
        MainActivity main = openMain();
        ChatSingleFragment chat = openChat(main, row(openChatUsers(main), "Professora Marta Lopes"));
        // The live query holds the newest ten: 25 to 34.
        AppTestSupport.waitUntil("the last page", () -> chat.messages.size() == 10);
        assertEquals(prefix + 25, chat.messages.get(0).getMessage());
        assertEquals(prefix + 34, chat.messages.get(9).getMessage());

        refresh(chat);
        // A refresh adds ten older ones, giving 15 to 34; the spinner turning off marks the load
        // as done.
        AppTestSupport.waitUntil("the older page", () -> chat.messages.size() == 20 && !chat.refreshLayout.isRefreshing());
        assertInKeyOrder(chat.messages);
        assertEquals(prefix + 15, chat.messages.get(0).getMessage());
        assertEquals(prefix + 34, chat.messages.get(19).getMessage());

        // back on screen, the wider live query keeps the order
        chat.onPause();
        chat.onResume();
        // Lets the listeners attached in onResume deliver before the list is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(20, chat.messages.size());
        assertInKeyOrder(chat.messages);
    }

    /** An empty thread shows the no-results state; an empty input sends nothing. */
    @Test
    public void emptyThreadAndEmptyInput() {
        MainActivity main = openMain();
        // The guardian has no messages with the office.
        ChatSingleFragment chat = openChat(main, row(openChatUsers(main), "Secretaria"));
        AppTestSupport.waitUntil("the no-results state", () -> chat.noResultsView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, chat.messageList.getVisibility());
        // Sending with an empty input must write neither a message nor a thread.
        chat.getView().findViewById(R.id.chatSendButton).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(read("messages/" + GUARDIAN + "/" + OFFICE));
        assertNull(read("threads/" + OFFICE + "/" + GUARDIAN));
    }

    // ------------------------------------------------------------------ helpers

    private MainActivity openMain() {
        // Kept so tearDown can pause the activity.
        controller = AppTestSupport.openMain();
        return controller.get();
    }

    private static RecyclerView openChatUsers(MainActivity main) {
        shadowOf(main).clickMenuItem(R.id.action_chat_users);
        AppTestSupport.waitUntil("the chat users", () -> screen(main) instanceof ChatUsersFragment);
        RecyclerView list = screen(main).getView().findViewById(R.id.chat_users_list);
        // Both named rows must be bound, not only any row, since tests look them up by name.
        AppTestSupport.waitUntil("the users' rows", () -> list.getChildCount() > 0
                && row(list, "Professora Marta Lopes") != null && row(list, "Secretaria") != null);
        return list;
    }

    private static ChatSingleFragment openChat(MainActivity main, View row) {
        row.performClick();
        AppTestSupport.waitUntil("the chat", () -> screen(main) instanceof ChatSingleFragment);
        return (ChatSingleFragment) screen(main);
    }

    /**
     * Looks only among attached child views; returns null when no such row is laid out.
     */
    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(text(list.getChildAt(i), R.id.chat_thread_name))) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * The last attached row, which is the newest message while the list shows its end.
     */
    private static View lastRow(ChatSingleFragment chat) {
        return chat.messageList.getChildAt(chat.messageList.getChildCount() - 1);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void assertInKeyOrder(List<ChatMessage> messages) {
        for (int i = 1; i < messages.size(); i++) {
            // Keys must rise strictly; pushed keys sort by creation, so this is send order.
            assertTrue("message " + i + " out of order", messages.get(i - 1).getKey().compareTo(messages.get(i).getKey()) < 0);
        }
    }

    /** Pulls the list down, as the swipe gesture does: the layout's refresh listener runs. */
    private static void refresh(ChatSingleFragment chat) {
        try {
            // The refresh listener is held in a private field, read by reflection to call it as
            // the gesture would.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            // The spinner is turned on first as the gesture does, so the test can wait for the
            // screen to turn it off.
            chat.refreshLayout.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(chat.refreshLayout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** What the teacher's app writes when it sends: both copies and both threads in one update. */
    private static void teacherSends(String text) {
        // One pushed key names both copies, as in a real send.
        String key = FirebaseDatabase.getInstance().getReference().child("messages").push().getKey();
        Map<String, Object> message = new HashMap<>();
        message.put("message", text);
        message.put("type", "text");
        // A server-side timestamp placeholder that the database fills in on write.
        message.put("time", ServerValue.TIMESTAMP);
        message.put("from", TEACHER);
        Map<String, Object> update = new HashMap<>();
        // The guardian's copy is made before "seen" is set to true, so it alone stays unseen.
        Map<String, Object> unseen = new HashMap<>(message);
        unseen.put("seen", false);
        update.put("messages/" + GUARDIAN + "/" + TEACHER + "/" + key, unseen);
        message.put("seen", true);
        update.put("messages/" + TEACHER + "/" + GUARDIAN + "/" + key, message);
        // Only the guardian's side of the thread is written, marked unseen with a fresh timestamp.
        Map<String, Object> thread = new HashMap<>();
        thread.put("seen", false);
        thread.put("time_stamp", ServerValue.TIMESTAMP);
        update.put("threads/" + GUARDIAN + "/" + TEACHER, thread);
        // A single multi-path update, with no completion listener.
        FirebaseDatabase.getInstance().getReference().updateChildren(update, null);
    }

    private static long unseenThreads() {
        Map<?, ?> threads = (Map<?, ?>) read("threads/" + GUARDIAN);
        // Threads with no seen flag are not counted as unseen.
        return threads.values().stream().filter(thread -> Boolean.FALSE.equals(((Map<?, ?>) thread).get("seen"))).count();
    }

    private static Map<?, ?> message(String threadPath, String text) {
        for (Object message : ((Map<?, ?>) read(threadPath)).values()) {
            if (text.equals(((Map<?, ?>) message).get("message"))) {
                return (Map<?, ?>) message;
            }
        }
        // Fails the test when the text is not in the thread.
        throw new AssertionError("no message " + text + " in " + threadPath);
    }

    private static void write(String path, Object value) {
        FirebaseDatabase.getInstance().getReference().child(path).setValue(value);
    }

    private static Object read(String path) {
        // One-element arrays let the anonymous listener hand back its value and completion flag.
        Object[] value = new Object[1];
        boolean[] done = new boolean[1];
        FirebaseDatabase.getInstance().getReference().child(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
                done[0] = true;
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // A missing path ends the wait with a null value; a cancelled read never sets done.
        AppTestSupport.waitUntil("a read of " + path, () -> done[0]);
        return value[0];
    }

    /** The device id the school server keeps for the seed guardian (the stand-in has no action that reads it). */
    private String deviceId() {
        try {
            // The server exposes no reader for the device id, so its private data.accounts map is
            // read by reflection.
            Field dataField = SchoolServer.class.getDeclaredField("data");
            dataField.setAccessible(true);
            Object data = dataField.get(server);
            Field accountsField = data.getClass().getDeclaredField("accounts");
            accountsField.setAccessible(true);
            // Holds the data object's monitor while iterating the accounts.
            synchronized (data) {
                for (Object account : ((Map<?, ?>) accountsField.get(data)).values()) {
                    JsonObject json = (JsonObject) account;
                    if (AppTestSupport.EMAIL.equals(json.get("email").getAsString())) {
                        JsonElement deviceId = json.get("device_id");
                        // null when the account has no device id yet.
                        return deviceId == null ? null : deviceId.getAsString();
                    }
                }
            }
            return null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
