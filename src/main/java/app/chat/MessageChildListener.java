package app.chat;

import e.i.b.m.a;
import e.i.b.m.c_2;
import e.i.b.m.d_2;

import app.manager.ChatManager;

import pt.fenbevio.paae.data.firebase.ChatMessage;

/**
 * Appends messages from the fragment's live query to its list and shows them.
 */
public class MessageChildListener implements a {

    public final ChatSingleFragment fragment;


    public MessageChildListener(ChatSingleFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void g(c_2 data, String s) {
        q.a.a.a("ChatSingleFragment").a("loadMessages onChildAdded() called with: dataSnapshot = [" + data + "], s = [" + s + "]");

        ChatMessage chatMessage = e.i.b.m.x.z0.o.a.b(data.a_5.d_5.getValue(), ChatMessage.class);
        String key = data.b();
        chatMessage.setKey(key);

        // Counts added children; the first one sets both pagination keys. Pull to refresh resets
        // loadedCount to 0.
        if (++fragment.loadedCount == 1) {
            fragment.oldestKey = key;
            fragment.newestKey = key;
        }

        // Messages already in the list, by ChatMessage equality, are skipped, so re-attached
        // queries add no duplicates.
        if (!fragment.messages.contains(chatMessage)) {
            fragment.messages.add(chatMessage);

            int index = fragment.messages.indexOf(chatMessage);
            fragment.adapter.notifyItemInserted(index);
            // Keeps the newest message in view.
            fragment.messageList.l0(fragment.messages.size()-1);
        }

        fragment.refreshLayout.setRefreshing(false);
        // Each added message marks the thread as seen while the chat is open.
        ChatManager.getInstance().updateThreadSeen(true, false, fragment.counterpartUserId);
    }


    @Override
    public void d(c_2 data, String s) {

    }


    @Override
    public void j(c_2 data) {

    }


    @Override
    public void e(c_2 data, String s) {

    }


    @Override
    public void c(d_2 error) {

    }
}
