/*
 * On resume it registers itself and a MessageChildListener on a query for the last 10 × page
 * messages under the counterpart's node, and on pause it removes both along with any older-page
 * listener. The child listener appends new messages at the bottom. loadMoreMessages, triggered by
 * pull-to-refresh, inserts older messages at the top, and the two share the oldestKey, newestKey
 * and loadedCount fields. onDataChange switches the StateFragment state between empty and content
 * and marks the thread seen. Sending writes the message twice in one multi-path update, one copy
 * under each participant.
 */
package app.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.manager.ChatManager;

import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.data.firebase.ChatMessage;

import common.util.BundleUtils;
import timber.log.Timber;

/**
 * This fragment displays a single chat conversation, with a reply message input.
 *
 * Incoming data is retrieved from the Firebase database and older messages are loaded
 * in pages. The visual appearance depends exclusively on the adapter.
 *
 * Other chat related logic is located in the <code>ChatManager</code> class.
 */

public class ChatSingleFragment extends StateFragment implements ChatListener, ValueEventListener {

    public EditText messageInput;
    public RecyclerView messageList;
    public String counterpartUserId;

    public ChatMessagesAdapter adapter;

    public final List<ChatMessage> messages = new ArrayList<>();

    /**
     * Serves as the end key of the older-page query and is updated from child events each time
     * loadedCount reaches 1.
     */
    public String oldestKey = "";
    public String newestKey = "";
    /**
     * Counts messages handled since the last reset. Each refresh resets it to 0 so that older
     * messages are inserted from index 0 upward, in key order, above the rows already shown.
     */
    public int loadedCount = 0;
    public Query messagesQuery;
    public ChildEventListener messageListener;
    public Query olderMessagesQuery;
    public ChildEventListener olderMessagesListener;
    /**
     * Grows by one on each refresh; onResume uses it to size the live query.
     */
    public int page = 1;
    public LinearLayoutManager layoutManager;
    public SwipeRefreshLayout refreshLayout;
    public String counterpartName;


    /**
     * Fragments are recreated by the framework through this no-argument constructor, so any input
     * arrives through the arguments that newInstance sets.
     */
    public ChatSingleFragment() {
    }


    /**
     * Arguments survive fragment re-creation, which is why onCreate reads them back from the
     * bundle instead of taking constructor parameters.
     */
    public static ChatSingleFragment newInstance(String userId, String userName) {
        Bundle args = new Bundle();
        args.putString("counterpart_user_id", userId);
        args.putString("counterpart_display_name", userName);

        ChatSingleFragment fragment = new ChatSingleFragment();
        fragment.setArguments(args);

        return fragment;
    }


    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // read data from the fragment arguments
        counterpartUserId = BundleUtils.getString(getArguments(), "counterpart_user_id", "");
        counterpartName = BundleUtils.getString(getArguments(), "counterpart_display_name", "");
    }


    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_single, container, false);
        messageInput = view.findViewById(R.id.chatMessageView);
        showMessage(counterpartName);

        adapter = new ChatMessagesAdapter(messages);

        RecyclerView messageListView = (RecyclerView) view.findViewById(R.id.recycleViewMessageList);
        // Fails immediately if the layout lacks the list, rather than with a NullPointerException
        // later at setLayoutManager.
        if (messageListView == null) {
            throw new IllegalArgumentException("invalid recycler view ID!");
        }

        // initialize the recycler view
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Stacking from the end keeps the newest messages at the bottom, and keeps a short list
        // anchored there.
        layoutManager.setStackFromEnd(true);

        messageListView.setLayoutManager(layoutManager);
        messageListView.setItemAnimator(new DefaultItemAnimator());
        messageListView.setAdapter(adapter);

        messageList = messageListView;
        // Same instance as the local manager above; loadMoreMessages uses it to scroll with an
        // offset.
        this.layoutManager = (LinearLayoutManager) messageListView.getLayoutManager();

        refreshLayout = view.findViewById(R.id.message_swipe_layout);
        // StateFragment.setState shows these two views only in the content state (5) and hides
        // them in every other state.
        contentViews = new View[] { messageList, refreshLayout };

        // send button
        ImageButton sendButton = view.findViewById(R.id.chatSendButton);
        sendButton.setOnClickListener(this::onSendClicked);

        refreshLayout.setOnRefreshListener(() -> {
            // The count is reset before the query so older messages go in from index 0; the page
            // increase only changes the live query's size the next time onResume runs.
            loadedCount = 0;
            page += 1;
            loadMoreMessages();
        });

        return view;
    }


    /**
     * This method loads and displays older messages (with pagination).
     */
    public final void loadMoreMessages() {
        Query query = ChatManager.getInstance().getMessagesRef().child(counterpartUserId);
        if (olderMessagesQuery != null) {
            // Only one older-page listener is kept active; a previous page's listener would
            // otherwise keep inserting into the list.
            olderMessagesQuery.removeEventListener(olderMessagesListener);
        }
        // build the query
        // (oldestKey itself, already shown, and the 10 messages before it)
        olderMessagesQuery = query.orderByKey()
                .endAt(oldestKey)
                .limitToLast(11);

        olderMessagesListener = new ChildEventListener() {

            @Override
            public void onChildAdded(DataSnapshot data, String s) {
                Timber.tag("ChatSingleFragment").d("loadMoreMessages onChildAdded() called with: dataSnapshot = [" + data + "], s = [" + s + "]");

                ChatMessage chatMessage = data.getValue(ChatMessage.class);
                String key = data.getKey();
                // The key is not part of the stored value, so it is copied onto the object before
                // the message is compared or inserted.
                chatMessage.setKey(key);

                boolean repeatedMessage = false;

                // update the oldest and newest keys (for pagination)
                if (!newestKey.equals(key)) {
                    // A key other than newestKey is inserted at loadedCount, which then grows, so
                    // after a reset the ten older messages land at indices 0 to 9 in ascending key
                    // order. A key equal to newestKey is never inserted; newestKey takes the
                    // current oldestKey instead.
                    if (!messages.contains(chatMessage)) {
                        messages.add(loadedCount++, chatMessage);
                    } else {
                        repeatedMessage = true;
                    }
                } else {
                    newestKey = oldestKey;
                    repeatedMessage = true;
                }

                if (loadedCount == 1) {
                    // After a reset, a count of 1 means this is the first message the batch
                    // inserted; its key becomes the end key for the next page's query.
                    oldestKey = key;
                }

                // in case the pagination loaded more messages, refresh
                if (!repeatedMessage) {
                    int index = messages.indexOf(chatMessage);
                    adapter.notifyItemInserted(index);
                    // Position 10 sits just below ten rows inserted above, which keeps the view
                    // near the message that was at the top before the refresh.
                    layoutManager.scrollToPositionWithOffset(10, 0);
                }

                // The spinner stops on every child event, including repeated ones, so a page that
                // returns only the boundary message still ends the refresh.
                refreshLayout.setRefreshing(false);
            }


            @Override
            public void onChildChanged(DataSnapshot data, String s) {

            }


            @Override
            public void onChildRemoved(DataSnapshot data) {

            }


            @Override
            public void onChildMoved(DataSnapshot data, String s) {

            }


            @Override
            public void onCancelled(DatabaseError error) {
                refreshLayout.setRefreshing(false);
                // Reuses the fragment's own error handling to choose the state after stopping the
                // spinner.
                ChatSingleFragment.this.onCancelled(error);
            }
        };

        olderMessagesQuery.addChildEventListener(olderMessagesListener);
    }


    @Override public void onDataChange(DataSnapshot data) {
        Timber.tag("ChatSingleFragment").d("onDataChange() called with: dataSnapshot = [" + data + "]");

        // Receives the whole result of the live query: an empty conversation shows the no-results
        // state (3), and anything else shows the content state (5).
        boolean showNoResults = !data.exists() || data.getChildrenCount() == 0;
        setState(showNoResults ? 3 : 5);

        // update in case the client reads each message one by one
        if (!showNoResults) {
            ChatManager.getInstance().updateThreadSeen(true, false, counterpartUserId);
        }
    }


    @Override public void onCancelled(DatabaseError error) {
        Timber.tag("ChatSingleFragment").d("onCancelled() called with: databaseError = [" + error + "]");
        // Chooses the no-network state (2) when BundleUtils.isOffline() is true and the generic
        // error state (4) otherwise.
        setState(BundleUtils.isOffline() ? 2 : 4);
    }


    /**
     * Sends the typed message to the counterpart.
     */
    public void onSendClicked(View view) {
        String message = messageInput.getText().toString();

        // Only an empty input is skipped; text made of spaces alone passes this check and is sent.
        if (!TextUtils.isEmpty(message)) {
            messageInput.setText("");
            ChatManager.getInstance().updateThreadSeen(false, true, counterpartUserId);

            // saves the data on the firebase
            ChatManager.getInstance().updateThreadSeen(false, true, counterpartUserId);
            ChatManager manager = ChatManager.getInstance();

            // Each participant keeps a copy of the thread: the sender's is under messages/<own
            // id>/<counterpart id> and the counterpart's is under the reversed path.
            String ownPath = "messages/" + manager.userId + "/" + counterpartUserId;
            String counterpartPath = "messages/" + counterpartUserId + "/" + manager.userId;

            // generate a new push key for the message
            String messageKey = manager.getMessagesRef().child(manager.userId).child(counterpartUserId).push().getKey();

            HashMap<String, Object> messageData = new HashMap<>();
            messageData.put("message", message);
            messageData.put("seen", Boolean.FALSE);
            messageData.put("type", "text");
            // The server replaces this placeholder with its own time when it writes, so both
            // copies carry the server's time and not the device clock.
            messageData.put("time", ServerValue.TIMESTAMP);
            messageData.put("from", manager.userId);

            // the counterpart copy is unseen, the own copy is seen
            HashMap<String, Object> updates = new HashMap<>();
            // The counterpart entry gets a copy taken before seen is set to TRUE; putting
            // messageData itself here would make both entries share one map and the TRUE value.
            updates.put(counterpartPath + "/" + messageKey, new HashMap<>(messageData));
            messageData.put("seen", Boolean.TRUE);
            updates.put(ownPath + "/" + messageKey, messageData);
            // A multi-path updateChildren writes both copies together, so either both are stored
            // or neither is; the outcome goes to ChatManager.onMessageSent.
            manager.getRootRef().updateChildren(updates, (error, ref) -> manager.onMessageSent(error, ref));
        }
    }


    @Override public void onPause() {
        ChatManager manager = ChatManager.getInstance();
        // Clears the reference that onResume sets.
        manager.chatView = null;

        // Both this value listener and the child listener were registered on messagesQuery; if
        // left attached, they would keep updating views after the fragment leaves the screen.
        if (messagesQuery != null) {
            messagesQuery.removeEventListener(this);
            messagesQuery.removeEventListener(messageListener);
        }

        if (olderMessagesQuery != null) {
            olderMessagesQuery.removeEventListener(olderMessagesListener);
        }

        super.onPause();
    }


    @Override public void onResume() {
        super.onResume();
        showMessage(counterpartName);

        ChatManager manager = ChatManager.getInstance();
        manager.chatView = this;

        // The query is rebuilt on each resume so its size follows page: after one refresh raises
        // page to 2, it covers the last 20 keys.
        messagesQuery = manager.getMessagesRef().child(counterpartUserId)
                .orderByKey()
                .limitToLast(10 * page);

        // listens for value events on the query
        messagesQuery.addValueEventListener(this);

        // onPause removed the previous child listener, so attaching a new one here keeps only one
        // active. The listener relies on messages.contains to skip messages the list already holds
        // when the query delivers them again.
        messageListener = new MessageChildListener(this);
        messagesQuery.addChildEventListener(messageListener);
    }


}
