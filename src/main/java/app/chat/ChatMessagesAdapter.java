/*
 * Shows a chat conversation in a RecyclerView, choosing an incoming or outgoing row layout by
 * comparing each message's sender with the user id read once in the constructor. Binding a row
 * fills the text and a relative time, then attaches a ChatUserBinder to the sender's user node so
 * the name and photo appear when that data arrives. The listener and its reference are kept on the
 * holder, so a recycled row detaches the previous sender's listener before attaching a new one.
 * Binding an unseen message from the other user asks ChatManager to mark it seen. The owner shares
 * the message list, adds the items and sends the insert notifications.
 */
package app.chat;

import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.util.List;

import app.manager.ChatManager;

import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.data.firebase.ChatMessage;

public class ChatMessagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Captured once at construction and compared with each message's sender, both to pick the row
     * layout and to decide which messages get marked seen.
     */
    public String currentUserId;
    /**
     * The same list instance the caller passed in, so each change the caller makes to it must be
     * followed by an adapter notify call.
     */
    public List<ChatMessage> messages;

    public DatabaseReference reference;


    public ChatMessagesAdapter(List<ChatMessage> messages) {
        this.messages = messages;

        currentUserId = ChatManager.getInstance().getUserId();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 10, which getItemViewType returns for the other user's messages, gets the
        // incoming layout; any other value, such as 20 for own messages, gets the outgoing one.
        int layout = viewType == 10 ? R.layout.row_chat_message_incoming_text : R.layout.row_chat_message_outgoing_text;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);

        // The field is overwritten on every bind, so it only holds the user node used most
        // recently.
        reference = ChatManager.getInstance().getUsersRef();
        return new MessageViewHolder(view);
    }


    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MessageViewHolder messageHolder = (MessageViewHolder) holder;
        ChatMessage message = messages.get(position);
        String userid = message.getFrom();
        // Leading and trailing whitespace is stripped before display.
        messageHolder.messageText.setText(message.getMessage().trim());

        // The stored time is in epoch milliseconds and is shown relative to now (for example "5
        // minutes ago"); the text is computed at bind time and does not change until the row is
        // bound again.
        CharSequence timeText = DateUtils.getRelativeTimeSpanString(message.getTime());
        messageHolder.timeText.setText(timeText);

        // load the user data
        if (messageHolder.userListener != null) {
            // A recycled holder still carries the listener from the message it showed before;
            // removing it stops that earlier sender's updates from overwriting this row's name and
            // photo.
            messageHolder.userRef.removeEventListener(messageHolder.userListener);
        }
        reference = ChatManager.getInstance().getUsersRef().child(userid);
        // The listener and the reference it is registered on are stored together, so the next
        // rebind can remove exactly this pair.
        ValueEventListener taskListener = new ChatUserBinder(this, messageHolder);
        reference.addValueEventListener(taskListener);
        messageHolder.userRef = reference;
        messageHolder.userListener = taskListener;

        // make sure to update the seen status only on the counterpart messages
        if (!message.isSeen() && !userid.equals(currentUserId)) {
            // This runs on every bind of such a message until the message object in the list
            // reports seen, so scrolling back to the row can repeat the call.
            ChatManager.getInstance().updateMessageIsSeenStatus(message.getKey(), userid);
        }
    }


    @Override
    public int getItemCount() {
        return messages.size();
    }


    // 20 for own messages, 10 for the counterpart ones
    @Override
    public int getItemViewType(int position) {
        ChatMessage message = messages.get(position);
        String userid = message.getFrom();

        return userid.equals(currentUserId) ? 20 : 10;
    }


    /**
     * Holds the row's views plus the active user-node registration, so that registration can be
     * removed when the row is reused.
     */
    public class MessageViewHolder extends RecyclerView.ViewHolder {

        public TextView messageText;
        public TextView senderName;
        public TextView timeText;
        public CircleImageView photo;
        public DatabaseReference userRef;
        public ValueEventListener userListener;

        public MessageViewHolder(View view) {
            super(view);
            messageText = view.findViewById(R.id.textview_chat_message_text);
            senderName = view.findViewById(R.id.textview_chat_message_sender);
            timeText = view.findViewById(R.id.textview_chat_message_time);
            photo = view.findViewById(R.id.chat_message_user_photo);
        }
    }

}
