package app.manager;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import timber.log.Timber;

/**
 * Reads the user's chat threads (threads/<userId>) when the chat user is ready and keeps the number
 * of threads not yet seen in ChatManager.pendingMessages.
 */
public class UnreadCountListener implements ValueEventListener {
    public final ChatManager chatManager;

    public UnreadCountListener(ChatManager chatManager) {
        this.chatManager = chatManager;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        long unseen = 0;
        for (DataSnapshot thread : dataSnapshot.getChildren()) {
            if (Boolean.FALSE.equals(thread.child("seen").getValue(Boolean.class))) {
                unseen++;
            }
        }
        Timber.tag("ChatManager").d("onDataChange() unseen threads = [" + unseen + "]");
        this.chatManager.pendingMessages.set(unseen);
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        Timber.tag("ChatManager").e("onCancelled() called with: databaseError = [" + databaseError + "]");
    }
}
