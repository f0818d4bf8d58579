package app.messages.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import d.q.b0;

import h.b.l_2;

import i.a.i0.a0;
import i.a.i0.r0;
import i.a.i0.z;

import java.util.ArrayList;
import java.util.List;

import k.l.g_2;

import app.manager.ConfigManager;
import app.client.core.data.action.DataRepository;
import app.ui.binding.MessagesListFragmentBinding;
import app.ui.base.BaseAdapter;
import app.ui.base.BaseListFragment;
import app.notifications.SwipeToDeleteCallback;

import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.data.model.messages.Message;

public class MessagesListFragment extends BaseListFragment implements BaseAdapter.ItemClickListener, MessagesQueryListener, SwipeToDeleteCallback.SwipeListener, MessageListAdapter.MessageLongClickListener {

    /**
     * 1 is the inbox tab and 2 the outbox tab, as set by MessagesPagerFragment.
     */
    public int listMode;

    public h.b.r.a compositeDisposable;

    public MessagesListViewModel viewModel;
    public d.w.e.s itemTouchHelper;
    public MessageListAdapter adapter;
    public d.b.o.a actionMode;

    public MessagesListFragmentBinding binding;

    /**
     * The action mode can only start from a long press, which needs deletion enabled. So
     * itemTouchHelper was created and is non-null in these callbacks.
     */
    public d.b.o.a.a_2 actionModeCallback = new d.b.o.a.a_2() {
        @Override
        public boolean d(d.b.o.a mode, Menu menu) {
            actionMode = mode;
            adapter.selectionMode = true;
            menu.add(D(R.string.messages_delete));
            itemTouchHelper.i(null);
            return true;
        }

        @Override
        public boolean a(d.b.o.a mode, Menu menu) {
            return false;
        }

        @Override
        public boolean c(d.b.o.a mode, MenuItem item) {
            // Each selected message is removed through the view model, which stashes it and sends
            // its delete request at once, with no undo bar.
            i.a.i0.a1 selected = e.i.a.d.d.r.h_2.r0(adapter.selectedMessages);
            ((r0.c_2) selected).a(new DeleteMessageConsumer(viewModel));
            actionMode.c();
            deleteSelectedMessages(MessagesListFragment.this);
            return false;
        }

        @Override
        public void b(d.b.o.a mode) {
            deleteSelectedMessages(MessagesListFragment.this);
        }
    };

    @Override
    public void onQuery(int messageType, boolean immediate) {
        // Only immediate queries reload. Mode 2 reads fetchSummary and any other mode reads
        // fetchConfig.
        if (immediate) {
            MessagesListViewModel viewModel = this.viewModel;
            if (viewModel.listMode != 2) {
                q.a.a.a("MessagesListViewModel").a("query() called: %s", viewModel);
                DataRepository repository = DataRepository.getInstance();
                h.b.r.b disposable = l_2.b(repository::fetchConfig).i(h.b.v.a.c).e(h.b.q.a.a.a())
                        .g(list -> viewModel.onInboxLoaded((List) list), InboxErrorConsumer.INSTANCE);
                viewModel.compositeDisposable.c(disposable);
            } else {
                q.a.a.a("MessagesListViewModel").a("query() called: %s", viewModel);
                DataRepository repository = DataRepository.getInstance();
                h.b.r.b disposable = l_2.b(repository::fetchSummary).i(h.b.v.a.c).e(h.b.q.a.a.a())
                        .g(list -> viewModel.onOutboxLoaded((List) list), OutboxErrorConsumer.INSTANCE);
                viewModel.compositeDisposable.c(disposable);
            }
        }
    }

    @Override
    public void onMessageLongClick(Message item) {

        // Long press does nothing when deletion is disabled or a selection is already running. The
        // pressed message becomes the first one selected.
        if (!ConfigManager.getInstance().appConfig.isAllowMessageDelete()) {
            return;
        }

        if (adapter.selectionMode) {
            return;
        }

        adapter.toggleSelection(item);
        d.b.o.a.a_2 actionModeCallback = this.actionModeCallback;
        d.n.d.e_2 activity = r();
        if (activity instanceof d.b.k.h_2) {
            ((d.b.k.h_2) activity).G().p(actionModeCallback);
        }
    }

    /**
     * Positions are collected before the selection is cleared. After the clear, the messages can
     * no longer be mapped back to their rows.
     */
    public static void deleteSelectedMessages(MessagesListFragment fragment) {
        MessageListAdapter adapter = fragment.adapter;
        adapter.selectionMode = false;
        i.a.i0.a1 selected = e.i.a.d.d.r.h_2.r0(adapter.selectedMessages);
        i.a.h0.h_2<Message, Integer> toPosition = message -> adapter.getPositionOf(message);
        i.a.i0.a1 positions = ((r0) selected).o(toPosition);
        z collector = a0.c();
        List positionList = (List) ((r0) positions).l(collector);
        adapter.selectedMessages.clear();
        i.a.i0.a1 positionStream = e.i.a.d.d.r.h_2.r0(positionList);
        ((r0.c_2) positionStream).a(new SelectionChangedConsumer(adapter));
        fragment.itemTouchHelper.i(fragment.binding.messagesList);
        fragment.actionMode = null;
    }

    public void onNewMessageClick(View view) {

        MessageWriteFragment fragment = new MessageWriteFragment();
        Bundle arguments = g_2.v("new_message_mode", 1);
        fragment.o0(arguments);
        replaceFragmentWithBackStack(fragment, R.id.container, "MessageWriteFragment");
    }

    /**
     * List.add throws IndexOutOfBoundsException if the position is past the current size. Clearing
     * the stash means a later delete error finds nothing to restore.
     */
    public void restoreMessage(Message message, int position, View v) {
        MessagesListViewModel viewModel = this.viewModel;
        viewModel.messages.add(position, message);
        viewModel.postListState(viewModel.messages);
        viewModel.clearDeleted(message.getId());
    }

    public void showError(CharSequence message) {
        showColoredSnackbar(J, message, R.color.error_Color);
    }

    @Override
    public void onItemSwiped(RecyclerView.b0 viewHolder, int i, int flags) {

        if (viewHolder instanceof MessageListAdapter.MessageViewHolder) {
            // the swiped message
            final Message message = (Message) adapter.items.get(viewHolder.e());

            // backup of removed item for undo purpose
            final int position = viewHolder.e();

            // The position is read before stashing, because stashing removes the message from the
            // list.
            viewModel.stashDeletedMessage(message, position);

            String text = D(R.string.message_deleted);
            final Snackbar undoBar = Snackbar.h(J, text, 0);

            String undoTitle = D(R.string.notification_undo_delete);
            /*
             Set undo handler
             */
            undoBar.i(undoTitle, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    restoreMessage(message, position, view);
                }
            });


            /*
             Send the delete request once the bar times out
             */
            Snackbar.b callback = new Snackbar.b() {
                @Override

                public void a(Object transientBottomBar, int event) {
                    Snackbar snackbar = (Snackbar) transientBottomBar;
                    // The delete request goes out only on this event, so an undo never sends it.
                    if (event == 2) {
                        viewModel.sendDeleteRequest(message.getId());
                        List callbacks = undoBar.m;
                        if (callbacks != null) {
                            // The callback removes itself after firing, so each swipe sends at
                            // most one request.
                            callbacks.remove(this);
                        }
                    }
                }
            };
            // The callback list is created lazily before it is used.
            if (undoBar.m == null) {
                undoBar.m = new ArrayList<>();
            }
            undoBar.m.add(callback);

            undoBar.j(Color.YELLOW);
            undoBar.k();
        }
    }

    @Override
    public void P(Bundle savedInstanceState) {
        super.P(savedInstanceState);

        // The view model comes from the provider, so its list and stashes outlive this view.
        viewModel = new b0(this).a(MessagesListViewModel.class);

        listMode = g_2.L(i_3, "list_mode", 1);
        viewModel.listMode = listMode;
        // The adapter shares the view model's list, so loads, stashes and restores show up in it
        // directly.
        adapter = new MessageListAdapter(viewModel.messages, listMode);
    }



    @Override
    public View R(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MessagesListFragmentBinding.inflate(inflater, container, false);
        binding.setHandler(this);
        binding.setViewModel(viewModel);

        setupRecyclerViewWithDivider(binding.messagesList, adapter);

        if (ConfigManager.getInstance().appConfig.isAllowMessageDelete()) {
            SwipeToDeleteCallback swipeHandler = new SwipeToDeleteCallback(0, 4, this);
            itemTouchHelper = new d.w.e.s(swipeHandler);
            itemTouchHelper.i(binding.messagesList);
        }
        binding.addButton.setOnClickListener(this::onNewMessageClick);

        viewModel.load();

        return binding.i;
    }

    @Override
    public void e0(View view, Bundle savedInstanceState) {
        // open the message whose id was passed in the arguments, only once
        String messageId = g_2.R(i_3, "message_id", "");
        if (!TextUtils.isEmpty(messageId)) {
            // Long.parseLong throws on a non-numeric id.
            o0(null);
            openMessageDetail(Long.parseLong(messageId));
        }
    }

    @Override
    public void c0() {
        q.a.a.a("MessagesListFragment").a("onStart() called");
        H = true;
        // The click listener is set here and cleared in Y, so taps only arrive between the two.
        adapter.itemClickListener = this;
    }

    @Override
    public void a0() {
        q.a.a.a("MessagesListFragment").a("onResume() called");
        H = true;
        notifyRootOpen();
        showMessage(R.string.title_messages);
        // A new container on each resume. Y disposes it, so Y expects this call to have run first.
        compositeDisposable = new h.b.r.a();
        compositeDisposable.c(viewModel.errorSubject.j(this::showError, h.b.u.b.a.d, h.b.u.b.a.b, h.b.u.b.a.c));
    }

    @Override
    public void Y() {
        q.a.a.a("MessagesListFragment").a("onPause() called");
        adapter.itemClickListener = null;
        // Dropping the stashes means a delete that fails after pausing restores nothing.
        viewModel.deletedMessages.clear();
        viewModel.deletedMessagePositions.clear();

        if (actionMode != null) {
            actionMode.c();
        }

        compositeDisposable.f();
        H = true;
    }

    @Override
    public void onItemClick(Object item) {
        Message message = (Message) item;
        q.a.a.a("MessagesListFragment").a("onClick() called with: item = [" + message + "]");
        if (adapter.selectionMode) {
            q.a.a.a("MessagesListFragment").a("handleSelectionModeClick() called with: item = [" + message + "]");
            adapter.toggleSelection(message);

            // Unselecting the last message ends the action mode.
            if (adapter.selectedMessages == null || adapter.selectedMessages.size() == 0) {
                if (actionMode != null) {
                    actionMode.c();
                }
            }
        } else {
            openMessageDetail(message.getId());
        }
    }

    public final void openMessageDetail(long messageId) {
        int messageType;
        messageType = listMode;
        MessageDetailFragment fragment = new MessageDetailFragment();
        Bundle arguments = new Bundle();
        arguments.putLong("message_id", messageId);
        // The list mode tells the detail screen which box the message came from.
        arguments.putInt("message_type", messageType);
        fragment.o0(arguments);
        replaceFragmentWithBackStack(fragment, R.id.container, "MessageDetailFragment");
    }
}
