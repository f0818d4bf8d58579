package app.chat;

import android.view.View;

import e.c.a.b;
import e.i.b.m.c_2;
import e.i.b.m.d_2;
import e.i.b.m.t;
import e.i.b.m.x.z0.o.a;

import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.data.firebase.ChatUser;
import pt.fenbevio.paae.ui.chat.ChatThreadsAdapter;

import common.util.BundleUtils;

/**
 * Fills a thread row with the counterpart's name, photo, type label and online indicator.
 */
public class ChatThreadUserBinder implements t {

    public final ChatThreadsAdapter adapter;
    public final ChatThreadsAdapter.ThreadViewHolder holder;

    public ChatThreadUserBinder(ChatThreadsAdapter adapter, ChatThreadsAdapter.ThreadViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }


    @Override public void p(c_2 data) {
        ChatUser user = a.b(data.a_5.d_5.getValue(), ChatUser.class);

        if (user != null) {
            holder.nameView.setText(user.getName());
            String url = BundleUtils.toImageUrl(user.getPhoto());
            b.d(holder.photoView).p(url)
                    .f(e.c.a.m.u.k_2.a_5)
                    .o(R.drawable.user_placeholder)
                    .E(holder.photoView);

            // the user type label is hidden for normal users
            if ("normal".equals(user.getUserType())) {
                holder.typeView.setVisibility(View.GONE);
            } else {
                holder.typeView.setVisibility(View.VISIBLE);
                holder.typeView.setText(user.getUserType());
            }

            // The online indicator is visible only when the user is online.
            holder.onlineView.setVisibility(user.isOnline() ? View.VISIBLE : View.GONE);
        }

        // Set even when user is null; a click then passes null to the listener.
        holder.rowView.setOnClickListener(view -> {
            ChatThreadsAdapter.OnItemClickListener<ChatUser> listener = adapter.itemClickListener;
            // With no listener registered, clicks do nothing.
            if (listener != null) {
                listener.onItemClick(user);
            }
        });
    }


    @Override public void c(d_2 error) {

    }
}
