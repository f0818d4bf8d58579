package app.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

import app.manager.ChatManager;

import common.util.BundleUtils;
import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.data.firebase.ChatUser;
import pt.fenbevio.paae.ui.chat.ChatThreadsAdapter;

/**
 * The people the user can chat with: every chat user but the user himself. A tap opens the
 * conversation with that user.
 */
public class ChatUsersFragment extends StateFragment implements ValueEventListener,
        ChatThreadsAdapter.OnItemClickListener<ChatUser> {

    public ChatThreadsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_users, container, false);
        adapter = new ChatThreadsAdapter();
        adapter.itemClickListener = this;
        RecyclerView list = view.findViewById(R.id.chat_users_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        contentViews = new View[] { list };
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        notifyChildOpen();
        showMessage(R.string.chat_users_title);
        ChatManager.getInstance().getUsersRef().addListenerForSingleValueEvent(this);
    }

    @Override
    public void onDataChange(DataSnapshot data) {
        String ownId = ChatManager.getInstance().getUserId();
        List<String> ids = new ArrayList<>();
        for (DataSnapshot user : data.getChildren()) {
            if (!user.getKey().equals(ownId)) {
                ids.add(user.getKey());
            }
        }
        adapter.setUserIds(ids);
        setState(ids.isEmpty() ? 3 : 5);
    }

    @Override
    public void onCancelled(DatabaseError error) {
        setState(BundleUtils.isOffline() ? 2 : 4);
    }

    /**
     * The chat user id is the hash of the username, as ChatManager keys the users.
     */
    @Override
    public void onItemClick(ChatUser user) {
        if (user != null) {
            replaceFragmentInContainer(ChatSingleFragment.newInstance(k.l.AppUtils.md5Hex(user.getUsername()), user.getName()),
                    "ChatSingleFragment");
        }
    }
}
