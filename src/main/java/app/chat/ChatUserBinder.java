package app.chat;

import e.c.a.b;
import e.i.b.m.c_2;
import e.i.b.m.d_2;
import e.i.b.m.t;
import e.i.b.m.x.z0.o.a;

import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.data.firebase.ChatUser;

import common.util.BundleUtils;

/**
 * Fills a message row's sender name and photo from the user record.
 */
public class ChatUserBinder implements t {

    public final ChatMessagesAdapter.MessageViewHolder holder;

    public ChatUserBinder(ChatMessagesAdapter adapter, ChatMessagesAdapter.MessageViewHolder holder) {
        this.holder = holder;
    }


    @Override public void p(c_2 data) {
        ChatUser user = a.b(data.a_5.d_5.getValue(), ChatUser.class);
        // Without user data the row keeps whatever name and photo it already shows.
        if (user == null) {
            return;
        }

        holder.senderName.setText(user.getName());
        String url = BundleUtils.toImageUrl(user.getThumb());
        b.d(holder.photo).p(url)
                .f(e.c.a.m.u.k_2.a_5)
                .o(R.drawable.user_placeholder)
                .E(holder.photo);
    }


    @Override public void c(d_2 error) {

    }
}
