/*
 * Shows one message list, inbox or outbox depending on the list_mode argument, and handles
 * opening, composing and deleting messages. Loading and deletion go through MessagesListViewModel,
 * while the fragment owns the MessageListAdapter built over viewModel.messages. Deletion has two
 * paths. A left swipe removes one message at once and sends the delete request only when the undo
 * snackbar closes without undo. A long press starts an action mode in which taps toggle selection
 * and the menu item deletes every selected message. The two paths exclude each other: opening
 * action mode detaches the ItemTouchHelper, and deleteSelectedMessages attaches it again.
 */
package app.messages.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import d.q.b0;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java8.util.stream.Collectors;
import java8.util.stream.Stream;
import java8.util.stream.Collector;
import java8.util.stream.StreamSupport;

import java.util.ArrayList;
import java.util.List;

import k.l.AppUtils;

import app.manager.ConfigManager;
import app.data.action.PaaeRepository;
import app.ui.binding.MessagesListFragmentBinding;
import app.ui.base.BaseAdapter;
import app.ui.base.BaseListFragment;
import app.notifications.SwipeToDeleteCallback;

import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.data.model.messages.Message;
import timber.log.Timber;
import androidx.appcompat.app.AppCompatActivity;

public class MessagesListFragment extends BaseListFragment implements MessagesQueryListener, SwipeToDeleteCallback.SwipeListener, MessageListAdapter.MessageLongClickListener {

    /**
     * Set in P from list_mode with a default of 1. MessagesPagerFragment passes 1 for the inbox
     * page and 2 for the outbox page.
     */
    public int listMode;

    /**
     * Recreated in a0 and cleared in Y, so the error subscription lasts only between those two
     * calls.
     */
    public CompositeDisposable compositeDisposable;

    public MessagesListViewModel viewModel;
    /**
     * Stays null when message deletion is disabled in the app config, because R creates it only
     * behind that check.
     */
    public ItemTouchHelper itemTouchHelper;
    public MessageListAdapter adapter;
    /**
     * Non-null only while the selection action mode is open. deleteSelectedMessages sets it back
     * to null.
     */
    public ActionMode actionMode;

    public MessagesListFragmentBinding binding;

    /**
     * Drives selection mode. Opening it sets adapter.selectionMode and detaches swipe-to-delete.
     * Both the delete item and closing the mode end in deleteSelectedMessages.
     */
    public ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            actionMode = mode;
            adapter.selectionMode = true;
            menu.add(D(R.string.messages_delete));
            // itemTouchHelper is non-null here because action mode starts only from
            // onMessageLongClick, after the same isAllowMessageDelete check that guards its
            // creation in R.
            itemTouchHelper.attachToRecyclerView(null);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            // The stream must run before deleteSelectedMessages clears selectedMessages, or
            // nothing would be deleted.
            Stream<Message> selected = StreamSupport.stream(adapter.selectedMessages);
            // Each selected message is stashed and its delete request is sent at once, with no
            // undo offered.
            selected.forEach(new DeleteMessageConsumer(viewModel));
            actionMode.finish();
            // Resets selection state: clears the selection, redraws the affected rows and
            // re-attaches swipe handling.
            deleteSelectedMessages(MessagesListFragment.this);
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            deleteSelectedMessages(MessagesListFragment.this);
        }
    };

    @Override
    public void onQuery(int messageType, boolean immediate) {
        // Only immediate queries reload. Mode 2 reads fetchSentMessages and any other mode reads
        // fetchInbox.
        if (immediate) {
            // The local copy is what the subscribe lambdas below capture.
            MessagesListViewModel viewModel = this.viewModel;
            if (viewModel.listMode != 2) {
                Timber.tag("MessagesListViewModel").d("query() called: %s", viewModel);
                PaaeRepository repository = PaaeRepository.getInstance();
                Disposable disposable = Single.create(repository::fetchInbox).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(list -> viewModel.onInboxLoaded((List) list), InboxErrorConsumer.INSTANCE);
                // Added to viewModel.disposables rather than compositeDisposable, so clearing
                // compositeDisposable in Y does not cancel this request.
                viewModel.disposables.add(disposable);
            } else {
                Timber.tag("MessagesListViewModel").d("query() called: %s", viewModel);
                PaaeRepository repository = PaaeRepository.getInstance();
                Disposable disposable = Single.create(repository::fetchSentMessages).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(list -> viewModel.onOutboxLoaded((List) list), OutboxErrorConsumer.INSTANCE);
                viewModel.disposables.add(disposable);
            }
        }
    }

    @Override
    public void onMessageLongClick(Message item) {

        // A long press does nothing when deletion is disabled or a selection is already open.
        // During selection, more messages are picked by plain taps in onItemClicked.
        if (!ConfigManager.getInstance().appConfig.isAllowMessageDelete()) {
            return;
        }

        if (adapter.selectionMode) {
            return;
        }

        // The pressed message becomes the first selected item before the action mode opens.
        adapter.toggleSelection(item);
        ActionMode.Callback actionModeCallback = this.actionModeCallback;
        FragmentActivity activity = r();
        // The action mode is started only on an AppCompatActivity. With any other result from r()
        // the message is selected but no action mode appears.
        if (activity instanceof AppCompatActivity) {
            ((AppCompatActivity) activity).startSupportActionMode(actionModeCallback);
        }
    }

    /**
     * Static, and reaches everything through the fragment passed in. Both onActionItemClicked and
     * onDestroyActionMode run it.
     */
    public static void deleteSelectedMessages(MessagesListFragment fragment) {
        MessageListAdapter adapter = fragment.adapter;
        adapter.selectionMode = false;
        Stream<Message> selected = StreamSupport.stream(adapter.selectedMessages);
        // Positions are collected before the selection is cleared, so the rows that were selected
        // can still be found and redrawn afterwards.
        java8.util.function.Function<Message, Integer> toPosition = message -> adapter.getPositionOf(message);
        Stream<Integer> positions = selected.map(toPosition);
        Collector collector = Collectors.toList();
        List positionList = (List) positions.collect(collector);
        adapter.selectedMessages.clear();
        Stream positionStream = StreamSupport.stream(positionList);
        // Rebinding each former position redraws those rows as unselected, because bind reads
        // selectedMessages.
        positionStream.forEach(new SelectionChangedConsumer(adapter));
        // Swipe-to-delete was detached in onCreateActionMode and comes back here once selection
        // ends.
        fragment.itemTouchHelper.attachToRecyclerView(fragment.binding.messagesList);
        fragment.actionMode = null;
    }

    public void onNewMessageClick(View view) {

        MessageWriteFragment fragment = new MessageWriteFragment();
        Bundle arguments = AppUtils.bundleOf("new_message_mode", 1);
        fragment.o0(arguments);
        replaceFragmentWithBackStack(fragment, R.id.container, "MessageWriteFragment");
    }

    /**
     * A position past the current size puts the message at the end. Clearing the stash means a
     * later delete error finds nothing to restore.
     */
    public void restoreMessage(Message message, int position, View v) {
        MessagesListViewModel viewModel = this.viewModel;
        viewModel.messages.add(Math.min(position, viewModel.messages.size()), message);
        viewModel.postListState(viewModel.messages);
        viewModel.clearDeleted(message.getId());
    }

    /**
     * Receives the texts from viewModel.errorSubject, which a0 subscribes to.
     */
    public void showError(CharSequence message) {
        showColoredSnackbar(getView(), message, R.color.error_Color);
    }

    @Override
    public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int i, int flags) {

        // Only message rows are handled; other view holders are ignored.
        if (viewHolder instanceof MessageListAdapter.MessageViewHolder) {
            // the swiped message
            final Message message = (Message) adapter.items.get(viewHolder.getAdapterPosition());

            // backup of removed item for undo purpose
            final int position = viewHolder.getAdapterPosition();

            // Removes the message from the list now but keeps it and its index, so undo can put it
            // back and a failed delete request can restore it.
            viewModel.stashDeletedMessage(message, position);

            String text = D(R.string.message_deleted);
            // Showing another snackbar, for example on a second swipe, dismisses this one with a
            // non-action event and so sends this message's delete request.
            final Snackbar undoBar = Snackbar.make(getView(), text, Snackbar.LENGTH_LONG);

            String undoTitle = D(R.string.notification_undo_delete);
            /*
             Set undo handler
             */
            undoBar.setAction(undoTitle, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // restoreMessage puts the message back at its old index and drops its stash
                    // entry.
                    restoreMessage(message, position, view);
                }
            });


            /*
             Send the delete request once the bar is dismissed without undo
             */
            Snackbar.Callback callback = new Snackbar.Callback() {
                @Override

                public void onDismissed(Snackbar transientBottomBar, int event) {
                    Snackbar snackbar = (Snackbar) transientBottomBar;
                    // The delete request goes out on every event except the undo action, so an undo never sends it.
                    if (event != Snackbar.Callback.DISMISS_EVENT_ACTION) {
                        viewModel.sendDeleteRequest(message.getId());
                        undoBar.removeCallback(this);
                    }
                }
            };
            undoBar.addCallback(callback);

            undoBar.setActionTextColor(Color.YELLOW);
            undoBar.show();
        }
    }

    @Override
    public void P(Bundle savedInstanceState) {
        super.P(savedInstanceState);

        viewModel = new b0(this).a(MessagesListViewModel.class);

        listMode = AppUtils.getInt(i_3, "list_mode", 1);
        // listMode must be in the view model before loadData runs, because loadData chooses the
        // inbox or outbox request from it.
        viewModel.listMode = listMode;
        // The adapter receives viewModel.messages, the same collection the view model clears and
        // refills on each load.
        adapter = new MessageListAdapter(viewModel.messages, listMode);
    }



    @Override
    public View R(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MessagesListFragmentBinding.inflate(inflater, container, false);
        binding.I(F());
        binding.setHandler(this);
        binding.setViewModel(viewModel);

        setupRecyclerViewWithDivider(binding.messagesList, adapter);

        if (ConfigManager.getInstance().appConfig.isAllowMessageDelete()) {
            // Listens for left swipes only, with no drag directions, and reports each swipe to
            // onItemSwiped.
            SwipeToDeleteCallback swipeHandler = new SwipeToDeleteCallback(0, ItemTouchHelper.LEFT, this);
            itemTouchHelper = new ItemTouchHelper(swipeHandler);
            itemTouchHelper.attachToRecyclerView(binding.messagesList);
        }
        binding.addButton.setOnClickListener(this::onNewMessageClick);

        // Starts the fetch for this list mode. Results reach viewModel.messages on the main
        // thread.
        viewModel.loadData();

        return binding.i;
    }

    @Override
    public void e0(View view, Bundle savedInstanceState) {
        // open the message whose id was passed in the arguments, only once
        String messageId = AppUtils.getString(i_3, "message_id", "");
        // An id that is not a decimal number makes Long.parseLong throw NumberFormatException.
        if (!TextUtils.isEmpty(messageId)) {
            o0(null);
            openMessageDetail(Long.parseLong(messageId));
        }
    }

    @Override
    public void c0() {
        Timber.tag("MessagesListFragment").d("onStart() called");
        H = true;
        // The click listener is set here and in a0, and cleared in Y, so taps only arrive while resumed.
        adapter.clickListener = this;
    }

    @Override
    public void a0() {
        Timber.tag("MessagesListFragment").d("onResume() called");
        H = true;
        notifyRootOpen();
        showMessage(R.string.title_messages);
        adapter.clickListener = this;
        compositeDisposable = new CompositeDisposable();
        // Texts from failed delete requests arrive here and are shown through showError.
        compositeDisposable.add(viewModel.errorSubject.subscribe(this::showError));
    }

    @Override
    public void Y() {
        Timber.tag("MessagesListFragment").d("onPause() called");
        adapter.clickListener = null;
        // Dropping the stash means a delete request that fails after this point does not put its
        // message back, since onDeleteError needs both entries.
        viewModel.deletedMessages.clear();
        viewModel.deletedMessagePositions.clear();

        // Finishing an open action mode runs onDestroyActionMode, which resets the selection.
        if (actionMode != null) {
            actionMode.finish();
        }

        // Ends the errorSubject subscription. compositeDisposable is created in a0, so this needs
        // a0 to have run first.
        compositeDisposable.clear();
        H = true;
    }

    @Override
    public void onItemClicked(Message item) {
        Message message = (Message) item;
        Timber.tag("MessagesListFragment").d("onClick() called with: item = [" + message + "]");
        // In selection mode a tap toggles the message instead of opening it.
        if (adapter.selectionMode) {
            Timber.tag("MessagesListFragment").d("handleSelectionModeClick() called with: item = [" + message + "]");
            adapter.toggleSelection(message);

            // Deselecting the last message closes the action mode, which resets selection and
            // brings back swipe-to-delete.
            if (adapter.selectedMessages == null || adapter.selectedMessages.size() == 0) {
                if (actionMode != null) {
                    actionMode.finish();
                }
            }
        } else {
            openMessageDetail(message.getId());
        }
    }

    public final void openMessageDetail(long messageId) {
        int messageType;
        // The detail screen receives listMode as message_type: 1 for the inbox page and 2 for the
        // outbox page in MessagesPagerFragment's setup.
        messageType = listMode;
        MessageDetailFragment fragment = new MessageDetailFragment();
        Bundle arguments = new Bundle();
        arguments.putLong("message_id", messageId);
        arguments.putInt("message_type", messageType);
        fragment.o0(arguments);
        replaceFragmentWithBackStack(fragment, R.id.container, "MessageDetailFragment");
    }
}
