/*
 * Listens to a user node for a chat message row and fills in the sender's name and thumbnail photo
 * each time that data arrives or changes. ChatMessagesAdapter registers one binder per bind and
 * removes it when the row is rebound.
 */
package app.chat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.data.firebase.ChatUser;

import common.util.BundleUtils;

public class ChatUserBinder implements ValueEventListener {

    public final ChatMessagesAdapter.MessageViewHolder holder;

    public ChatUserBinder(ChatMessagesAdapter adapter, ChatMessagesAdapter.MessageViewHolder holder) {
        this.holder = holder;
    }


    @Override public void onDataChange(DataSnapshot data) {
        ChatUser user = data.getValue(ChatUser.class);
        // Without user data, the name and photo are left untouched.
        if (user == null) {
            return;
        }

        holder.senderName.setText(user.getName());
        // Uses the thumbnail field, not the full photo that thread rows load.
        String url = BundleUtils.toImageUrl(user.getThumb());
        Glide.with(holder.photo).load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.user_placeholder)
                .into(holder.photo);
    }


    @Override public void onCancelled(DatabaseError error) {

    }
}
