/*
 * Lists chat users from nothing but their ids. setUserIds replaces the ids and redraws every row.
 * Each bind asks ChatManager's users reference once for that id's node. When the answer arrives,
 * ChatThreadUserBinder fills the holder's views. The binder is given the adapter itself, so it can
 * reach itemClickListener.
 */
package pt.fenbevio.paae.ui.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.chat.ChatThreadUserBinder;
import app.manager.ChatManager;

import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.data.firebase.ChatUser;

/**
 * Rows of chat users by their user id (row_chat_thread); each row reads users/<id> once and
 * ChatThreadUserBinder fills it and its click.
 */
public class ChatThreadsAdapter extends RecyclerView.Adapter<ChatThreadsAdapter.ThreadViewHolder> {

    public final List<String> userIds = new ArrayList<>();
    public OnItemClickListener<ChatUser> itemClickListener;

    /**
     * The ids are copied into userIds, so later changes to the caller's list do not reach the
     * adapter; a null list makes addAll throw.
     */
    public void setUserIds(List<String> ids) {
        userIds.clear();
        userIds.addAll(ids);
        notifyDataSetChanged();
    }

    @Override
    public ThreadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_chat_thread, parent, false);
        return new ThreadViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ThreadViewHolder holder, int position) {
        // Every bind starts a new single-value read, including rebinds after scrolling, and
        // nothing is cached between reads.
        ChatManager.getInstance().getUsersRef().child(userIds.get(position))
                .addListenerForSingleValueEvent(new ChatThreadUserBinder(this, holder));
    }

    @Override
    public int getItemCount() {
        return userIds.size();
    }

    public static class ThreadViewHolder extends RecyclerView.ViewHolder {
        public final View rowView;
        public final ImageView photoView;
        public final TextView nameView;
        public final TextView typeView;
        public final View onlineView;

        public ThreadViewHolder(View view) {
            super(view);
            rowView = view;
            photoView = view.findViewById(R.id.chat_thread_photo);
            nameView = view.findViewById(R.id.chat_thread_name);
            typeView = view.findViewById(R.id.chat_thread_type);
            onlineView = view.findViewById(R.id.chat_thread_online);
        }
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T item);
    }
}
