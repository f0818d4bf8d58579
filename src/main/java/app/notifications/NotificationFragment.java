/*
 * Shows the notification list and ties together three behaviours: rows completely on screen for at
 * least five seconds are marked read through the view model, a left swipe removes a row behind a
 * snackbar that can undo it, and a long press opens a multi-select action mode whose one action
 * hides every selected row. VisibilityScrollListener reports rows entering and leaving view; each
 * unread id gets a delayed runnable in pendingMarkAsRead, which hiding, swiping or an id from
 * notificationIdSubject cancels. Swiping is switched off while the action mode is open. Listeners
 * and subscriptions are attached in a0 and c0 and released in Y and d0.
 */
package app.notifications;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import d.q.b0;

import io.reactivex.disposables.CompositeDisposable;

import java8.util.stream.Collector;
import java8.util.stream.Collectors;
import java8.util.stream.Stream;
import java8.util.stream.StreamSupport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.binding.NotificationFragmentBinding;
import app.ui.base.BaseListFragment;

import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.data.model.Notification;
import timber.log.Timber;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Notifications list that marks a notification as read once it has been seen on screen.
 */
public class NotificationFragment
        extends BaseListFragment
        implements VisibilityScrollListener.VisibilityListener, SwipeToDeleteCallback.SwipeListener, NotificationAdapter.NotificationLongClickListener
{

    public NotificationViewModel viewModel;
    public NotificationAdapter adapter;
    public NotificationFragmentBinding binding;

    public CompositeDisposable disposables;

    /**
     * Maps each notification id to its scheduled mark-read runnable so the exact runnable can be
     * removed from handler; an id stays here after its runnable has run, so it is not scheduled a
     * second time until cancelled or the map is cleared.
     */
    public HashMap<String, Runnable> pendingMarkAsRead = new HashMap<>();
    public Handler handler = new Handler();
    /**
     * Grows by 20 ms for every scheduled id and is added to the 5000 ms wait, so successive ids
     * fire 5020, 5040, 5060 ms and so on after being scheduled rather than all at once.
     */
    public long markAsReadDelay = 0;
    public VisibilityScrollListener scrollListener;

    public ActionMode actionMode;
    public ItemTouchHelper itemTouchHelper;

    @Override
    public void P(Bundle savedInstanceState) {
        super.P(savedInstanceState);
        viewModel = new b0(this).a(NotificationViewModel.class);
        adapter = new NotificationAdapter(viewModel.notifications);
    }

    @Override
    public View R(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {

        binding = NotificationFragmentBinding.inflate(inflater, container, false);
        binding.I(F());
        binding.setNotificationViewModel(viewModel);

        setupRecyclerViewWithDivider(binding.recyclerView, adapter);

        // autoMark when user sees the notification on screen
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
        // The scroll listener is only created here; a0 adds it to the RecyclerView and Y removes
        // it.
        scrollListener = new VisibilityScrollListener(linearLayoutManager, this);

        // Swipe left to delete
        SwipeToDeleteCallback swipeCallback = new SwipeToDeleteCallback(0, ItemTouchHelper.LEFT, this);
        // Drag directions are 0, so rows can only be swiped left; the action mode detaches and
        // later reattaches this same helper.
        itemTouchHelper = new ItemTouchHelper(swipeCallback);
        itemTouchHelper.attachToRecyclerView(binding.recyclerView);

        viewModel.start();

        return binding.i;
    }

    @Override
    public void Y() {

        // Undoes what a0 attached, so the fragment gets no further visibility or click callbacks
        // from these objects.
        binding.recyclerView.removeOnScrollListener(scrollListener);
        scrollListener.listener = null;

        adapter.clickListener = null;

        Timber.tag("NotificationFragment").d("cancelAllDelayedMarkAsRead() called");
        // Pending runnables are removed from the handler before the map is cleared, since
        // afterwards nothing holds them; the view model's undo cache is emptied as well.
        for (Runnable markReadRunnable : pendingMarkAsRead.values()) {
            handler.removeCallbacks(markReadRunnable);
        }

        pendingMarkAsRead.clear();
        viewModel.notificationsById.clear();
        viewModel.positionsById.clear();

        super.Y();
    }

    @Override
    public void a0() {
        super.a0();
        notifyRootOpen();
        showMessage(R.string.title_notifications);
        // Re-attaches what Y removed, making the fragment both the adapter's click listener and
        // the visibility listener.
        adapter.clickListener = this;
        scrollListener.listener = this;
        binding.recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void c0() {
        Timber.tag("NotificationFragment").d("onStart() called");
        super.c0();

        // A fresh CompositeDisposable each time, since d0 clears the previous one; ids from
        // notificationIdSubject cancel their pending mark-read and errorSubject messages appear as
        // a coloured snackbar.
        disposables = new CompositeDisposable();

        disposables.add(viewModel.notificationIdSubject.subscribe(this::cancelDelayedMarkAsRead));
        disposables.add(viewModel.errorSubject.subscribe(this::showError));
    }

    @Override
    public void d0() {
        Timber.tag("NotificationFragment").d("onStop() called");
        // An open action mode is finished first, which also leaves selection mode through
        // onDestroyActionMode.
        if(actionMode != null) {
            actionMode.finish();
        }
        disposables.clear();
        super.d0();
    }

    @Override
    public void onItemClicked(Notification object) {
        Notification item = (Notification) object;
        // Clicks toggle selection while the action mode is open and otherwise open the item.
        if (adapter.selectionMode) {
            handleSelectionModeClick(item);
        } else {
            handleRegularClick(item);
        }
    }

    public void onItemVisible(int position) {
        Timber.tag("NotificationFragment").d("itemIsNowVisible() called with: position = [" + position + "]");
        // Positions past the end of items, or items already read, become an empty id, which
        // delayedMarkAsRead ignores; e.g. position 10 in a list of 8 schedules nothing.
        Notification item = position < adapter.items.size() ? (Notification) adapter.items.get(position) : null;
        String id = (item == null || item.isRead()) ? "" : item.getId();
        delayedMarkAsRead(id);
    }
    
    public void onItemHidden(int position) {
        Timber.tag("NotificationFragment").d("itemIsNowHidden() called with: position = [" + position + "]");
        // Same bounds check as onItemVisible; hiding an id with nothing pending does nothing.
        cancelDelayedMarkAsRead(position < adapter.items.size() ? ((Notification) adapter.items.get(position)).getId() : "");
    }

    @Override
    public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        if(viewHolder instanceof NotificationAdapter.NotificationViewHolder) {
            // The holder's current adapter position is used, not the position argument, both to
            // read the item and as the undo position.
            Notification notification = (Notification) adapter.items.get(viewHolder.getAdapterPosition());
            final int swipePosition = viewHolder.getAdapterPosition();
            // Cancelling first keeps a pending mark-read from firing for a row that is being
            // removed.
            cancelDelayedMarkAsRead(notification.getId());

            // keep notification in memory so we can undo on snackbar click
            viewModel.cacheRemoved(notification, swipePosition);

            final Snackbar snackbar = Snackbar.make(getView(), D(R.string.notification_deleted), Snackbar.LENGTH_LONG);
            // Undo puts the captured notification back near its old position and drops its undo
            // cache entry; the dismiss callback then sees DISMISS_EVENT_ACTION and sends nothing.
            snackbar.setAction(D(R.string.notification_undo_delete), v -> restoreNotification(notification, swipePosition, v));
            // Sync the removal with the API once the bar is dismissed without undo
            Snackbar.Callback dismissCallback = new Snackbar.Callback() {
                @Override
                public void onDismissed(Snackbar transientBottomBar, int event) {
                    if (event != Snackbar.Callback.DISMISS_EVENT_ACTION) {
                        // Every dismiss event except the undo action sends the removal to the API.
                        viewModel.syncReadStatus(notification.getId(), notification.isRead());
                        snackbar.removeCallback(this);
                    }
                }
            };
            snackbar.addCallback(dismissCallback);
            snackbar.setActionTextColor(Color.YELLOW);
            snackbar.show();
        }
    }

    public void restoreNotification(Notification notification, int position, View view) {
        NotificationViewModel viewModel = this.viewModel;
        // Inserting at min(position, size) keeps the index valid if the list shrank meanwhile: a
        // row removed at position 7 from a list now holding 4 goes back at index 4, the end.
        viewModel.notifications.add(Math.min(position, viewModel.notifications.size()), notification);
        viewModel.postListState(viewModel.notifications);
        viewModel.forgetNotification(notification.getId());
    }

    @Override
    public void onLongClick(Notification item) {
        // A long press while already selecting is ignored; otherwise the pressed item becomes the
        // first selection and the action mode starts, but only when the host activity is an
        // AppCompatActivity.
        if(adapter.selectionMode){
            return;
        }
        adapter.toggleSelection(item);
        FragmentActivity activity = r();
        if (activity instanceof AppCompatActivity) {
            ((AppCompatActivity) activity).startSupportActionMode(actionModeCallback);
        }
    }

    public ActionMode.Callback actionModeCallback = new ActionMode.Callback() {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Keeps the mode so d0 and handleSelectionModeClick can finish it, and turns
            // selectionMode on so clicks toggle selection.
            actionMode = mode;
            adapter.selectionMode = true;
            menu.add(D(R.string.notifications_delete));
            // disable swipe to delete
            itemTouchHelper.attachToRecyclerView(null);

            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false reports that the menu was not changed.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            // hide every selected notification
            Stream<Notification> selected = StreamSupport.stream(adapter.selectedNotifications);
            // Each selected notification is handed to a NotificationConsumer built on the view
            // model before the mode ends.
            selected.forEach(new NotificationConsumer(viewModel));
            // Finishing leads to onDestroyActionMode, which also calls exitSelectionMode, so
            // exitSelectionMode has to cope with a selection that is already empty.
            actionMode.finish();
            exitSelectionMode(NotificationFragment.this);
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            exitSelectionMode(NotificationFragment.this);
        }
    };

    /**
     * Static and taking the fragment so the action-mode callbacks can call it; positions are
     * collected before the selection list is cleared because they are derived from it, then each
     * collected row is refreshed so its tick disappears.
     */
    public static void exitSelectionMode(NotificationFragment fragment) {
        NotificationAdapter adapter = fragment.adapter;
        adapter.selectionMode = false;
        Stream<Notification> selected = StreamSupport.stream(adapter.selectedNotifications);
        java8.util.function.Function<Notification, Integer> toPosition = adapter::positionOf;
        Stream<Integer> positions = selected.map(toPosition);
        Collector collector = Collectors.toList();
        List positionList = (List) positions.collect(collector);
        adapter.selectedNotifications.clear();
        // refresh the rows that were selected
        Stream positionStream = StreamSupport.stream(positionList);
        positionStream.forEach(new IntegerConsumer(adapter));
        // enable swipe to delete
        fragment.itemTouchHelper.attachToRecyclerView(fragment.binding.recyclerView);
        // Clearing actionMode keeps d0 from finishing a mode that has already ended.
        fragment.actionMode = null;
    }

    private void handleSelectionModeClick(Notification item) {
        Timber.tag("NotificationFragment").d("handleSelectionModeClick() called with: item = [" + item + "]");

        adapter.toggleSelection(item);

        // close the ActionMode if there are no selected notifications
        if((adapter.selectedNotifications != null ? adapter.selectedNotifications.size() : 0) == 0){
            if(actionMode != null) {
                actionMode.finish();
            }
        }
    }

    private void handleRegularClick(Notification item) {
        Timber.tag("NotificationFragment").d("handleRegularClick() called with: item = [" + item + "]");

        // Only the exact, case-sensitive type "news" opens a detail screen, a NewsFragment for the
        // id added to the back stack, unlike the adapter's icon lookup, which lower-cases the
        // type; other types do nothing on click.
        if ("news".equals(item.getTipo())) {
            replaceFragmentWithBackStack(NewsFragment.newInstance(item.getId()),
                    R.id.container, "NotificationDetailFragment");
        }
    }

    private void delayedMarkAsRead(String notificationIdToMarkAsRead) {
        Timber.tag("NotificationFragment").d("delayedMarkAsRead() called with: id = [" + notificationIdToMarkAsRead + "]");

        // ignore empty strings
        if (TextUtils.isEmpty(notificationIdToMarkAsRead)) return;

        // ignore items already scheduled for processing
        if (pendingMarkAsRead.containsKey(notificationIdToMarkAsRead)) return;

        // Raised before scheduling, so even the first id waits 5020 ms.
        markAsReadDelay +=20;

        // schedule a task 5s plus 'markAsReadDelay' milliseconds from now to mark the item as seen
        Runnable markReadRunnable = () -> {
            Timber.tag("NotificationFragment").d("delayedMarkAsRead() update read status id = [" + notificationIdToMarkAsRead + "]");
            // update read status for the visible item that have not been cancelled
            viewModel.markNotificationRead(notificationIdToMarkAsRead);
        };

        // Recorded before posting so that cancelDelayedMarkAsRead can find and remove this exact
        // runnable.
        pendingMarkAsRead.put(notificationIdToMarkAsRead, markReadRunnable);
        handler.postDelayed(markReadRunnable, 5000 + markAsReadDelay);
    }

    /**
     * Also subscribed to notificationIdSubject; empty or unknown ids are ignored, so repeated
     * cancels for one id do nothing.
     */
    public final void cancelDelayedMarkAsRead(String idToCancel) {
        // ignore empty strings
        if (TextUtils.isEmpty(idToCancel)) return;

        // ignore items not waiting processing
        if (!pendingMarkAsRead.containsKey(idToCancel)) return;
        
        Timber.tag("NotificationFragment").d("cancelDelayedMarkAsRead() called with: id = [" + idToCancel + "]");
        Runnable pendingMarkReadRunnable = pendingMarkAsRead.get(idToCancel);
        handler.removeCallbacks(pendingMarkReadRunnable);
        pendingMarkAsRead.remove(idToCancel);
    }

    public void showError(CharSequence error) {
        showColoredSnackbar(getView(), error, R.color.error_Color);
    }
}
