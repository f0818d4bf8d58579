/*
 * Keeps the notification list shown by NotificationFragment, an undo cache of removed items keyed
 * by id, and two subjects the fragment subscribes to, one for error messages and one for ids whose
 * pending mark-read should be cancelled. It registers itself with four listener slots of
 * NotificationManager2 on construction and updates them again in c(). Dismiss and mark-read
 * requests go through PaaeRepository on the io scheduler, and their results are handed to
 * NotificationManager2 on the main thread.
 */
package app.notifications;

import d.k.k_2;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import app.manager.NotificationManager2;
import app.data.action.PaaeRepository;
import app.data.callback.Observer;
import app.data.callback.Subscription;
import app.data.callback.Token;
import app.ui.LoadResult;
import app.ui.base.BaseViewModel;

import pt.fenbevio.paae.data.model.BaseResponse;
import pt.fenbevio.paae.data.model.Notification;
import timber.log.Timber;

public class NotificationViewModel
        extends BaseViewModel
        implements Observer, ConnectivityListener, Subscription, Token
{
    public PublishSubject<CharSequence> errorSubject = PublishSubject.create();
    public PublishSubject<String> notificationIdSubject = PublishSubject.create();

    public k_2<Notification> notifications = new k_2<>();

    // memory cache for undo
    public HashMap<String, Notification> notificationsById = new HashMap<>();
    /**
     * Both maps are filled together by cacheRemoved and emptied together by forgetNotification or
     * by the fragment's Y.
     */
    public HashMap<String, Integer> positionsById = new HashMap<>();

    public NotificationViewModel(){
        super();
        NotificationManager2.getInstance().updateCountListener(1, this);
        NotificationManager2.getInstance().updateListListener(1, this);
        NotificationManager2.getInstance().updateMarkReadListener(1, this);
        NotificationManager2.getInstance().updateDismissListener(1, this);

        state.j(LoadResult.running);
    }

    @Override
    public void loadData() {
        NotificationManager2.getInstance().loadNotifications(true);
    }

    @Override
    public void onConnectionChanged(int type, boolean hasConnection) {
        // Only regaining a connection triggers a reload; the state argument is ignored.
        if(hasConnection) {
            NotificationManager2.getInstance().loadNotifications(true);
        }
    }

    /**
     * Sends a dismiss request for the id through PaaeRepository, then reports success, with isRead
     * passed through, or the error to NotificationManager2.
     */
    public void syncReadStatus(String notificationId, boolean isRead) {
        NotificationManager2 manager = NotificationManager2.getInstance();
        PaaeRepository repository = PaaeRepository.getInstance();
        Single.create(emitter -> repository.dismissNotification(notificationId, emitter)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> manager.onNotificationDismissed(isRead, notificationId, (BaseResponse) response),
                        error -> manager.onDismissNotificationError(notificationId, error));
    }

    /**
     * Same pattern as syncReadStatus with the repository's mark-read request; the fragment's
     * delayed runnables call it.
     */
    public void markNotificationRead(String notificationId) {
        Timber.tag("NotificationViewModel").d("updateNotificationRead() called with: notificationId = [" + notificationId + "]");
        NotificationManager2 manager = NotificationManager2.getInstance();
        PaaeRepository repository = PaaeRepository.getInstance();
        Single.create(emitter -> repository.markNotificationRead(notificationId, emitter)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> manager.onNotificationMarkedRead(notificationId, (BaseResponse) response),
                        error -> manager.onMarkReadError(notificationId, error));
    }

    @Override
    public void c() {
        // Updates the same four listener slots with 2 instead of the 1 the constructor used,
        // before the base class runs its own c().
        NotificationManager2.getInstance().updateCountListener(2, this);
        NotificationManager2.getInstance().updateListListener(2, this);
        NotificationManager2.getInstance().updateMarkReadListener(2, this);
        NotificationManager2.getInstance().updateDismissListener(2, this);
        super.c();
    }

    /**
     * Removes a notification and syncs the removal with the API.
     */
    public void hideNotification(Notification notification) {
        // The current list index is cached as the undo position, and the dismiss request is sent
        // at once with no undo window.
        cacheRemoved(notification, notifications.indexOf(notification));
        syncReadStatus(notification.getId(), notification.isRead());
    }

    // drop the undo cache entry of a notification
    public final void forgetNotification(String id) {
        notificationsById.remove(id);
        positionsById.remove(id);
    }

    public void cacheRemoved(Notification item, int position) {
        String id = item.getId();

        // The list is updated and posted before caching; a second removal of the same id
        // overwrites both cached entries.
        notifications.remove(item);
        postListState(notifications);

        // cache in memory for undo action
        notificationsById.put(id, item);
        positionsById.put(id, position);

    }

}
