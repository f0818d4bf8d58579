/*
 * Fills a chat-thread row from a user node snapshot: the name, the photo loaded through Glide with
 * a placeholder, a type label hidden for "normal" users, and an online indicator. Each data change
 * also sets the row's click listener, which passes the user read from that snapshot to the
 * adapter's item click listener.
 */
package app.chat;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.data.firebase.ChatUser;
import pt.fenbevio.paae.ui.chat.ChatThreadsAdapter;

import common.util.BundleUtils;

public class ChatThreadUserBinder implements ValueEventListener {

    public final ChatThreadsAdapter adapter;
    public final ChatThreadsAdapter.ThreadViewHolder holder;

    public ChatThreadUserBinder(ChatThreadsAdapter adapter, ChatThreadsAdapter.ThreadViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }


    @Override public void onDataChange(DataSnapshot data) {
        ChatUser user = data.getValue(ChatUser.class);

        // When no user can be read, the name, photo, label and indicator are left as they were.
        if (user != null) {
            holder.nameView.setText(user.getName());
            String url = BundleUtils.toImageUrl(user.getPhoto());
            // DiskCacheStrategy.ALL keeps both the original and the resized image on disk; the
            // placeholder shows until loading finishes.
            Glide.with(holder.photoView).load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.user_placeholder)
                    .into(holder.photoView);

            // the user type label is hidden for normal users
            if ("normal".equals(user.getUserType())) {
                holder.typeView.setVisibility(View.GONE);
            } else {
                holder.typeView.setVisibility(View.VISIBLE);
                holder.typeView.setText(user.getUserType());
            }

            holder.onlineView.setVisibility(user.isOnline() ? View.VISIBLE : View.GONE);
        }

        // The listener is set even when user is null, and a click then passes null. The adapter's
        // listener is looked up at click time, so one set on the adapter later is still used.
        holder.rowView.setOnClickListener(view -> {
            ChatThreadsAdapter.OnItemClickListener<ChatUser> listener = adapter.itemClickListener;
            if (listener != null) {
                listener.onItemClick(user);
            }
        });
    }


    /**
     * Read errors are ignored, and the row keeps what it showed.
     */
    @Override public void onCancelled(DatabaseError error) {

    }
}
