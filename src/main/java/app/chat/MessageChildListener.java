/*
 * Handles children of the live messages query in ChatSingleFragment, appending each new message to
 * the fragment's shared list, notifying the adapter and scrolling to the bottom. It writes the
 * fragment's loadedCount and key fields, which loadMoreMessages also reads and changes. Every
 * added child also marks the thread seen.
 */
package app.chat;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;

import app.manager.ChatManager;

import pt.fenbevio.paae.data.firebase.ChatMessage;
import timber.log.Timber;

public class MessageChildListener implements ChildEventListener {

    public final ChatSingleFragment fragment;


    public MessageChildListener(ChatSingleFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onChildAdded(DataSnapshot data, String s) {
        Timber.tag("ChatSingleFragment").d("loadMessages onChildAdded() called with: dataSnapshot = [" + data + "], s = [" + s + "]");

        ChatMessage chatMessage = data.getValue(ChatMessage.class);
        String key = data.getKey();
        chatMessage.setKey(key);

        // The first child after loadedCount is zero sets both keys; with key ordering that is the
        // oldest loaded message, and it becomes the end key of the first older-page query.
        if (++fragment.loadedCount == 1) {
            fragment.oldestKey = key;
            fragment.newestKey = key;
        }

        // A message the list already holds, such as one delivered again after resume, is neither
        // added nor notified.
        if (!fragment.messages.contains(chatMessage)) {
            fragment.messages.add(chatMessage);

            int index = fragment.messages.indexOf(chatMessage);
            fragment.adapter.notifyItemInserted(index);
            fragment.messageList.scrollToPosition(fragment.messages.size()-1);
        }

        fragment.refreshLayout.setRefreshing(false);
        ChatManager.getInstance().updateThreadSeen(true, false, fragment.counterpartUserId);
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

    }
}
