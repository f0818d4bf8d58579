package app.manager;

import android.annotation.SuppressLint;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import java8.util.stream.StreamSupport;

import app.data.action.PaaeRepository;
import app.data.callback.Observer;
import app.data.callback.Subscription;
import app.data.callback.Token;
import app.notifications.ConnectivityListener;
import app.notifications.NotificationViewModel;

import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.App;
import pt.fenbevio.paae.data.model.BaseResponse;
import pt.fenbevio.paae.data.model.Notification;
import timber.log.Timber;

/**
 * Holds the notifications' unread count (the badge of item 8) and hands the results of loading,
 * marking read and dismissing to the registered listeners: count (ConnectivityListener), list
 * (Observer), mark-read (Subscription) and dismiss (Token). Each registry takes 1 to add and 2 to
 * remove. The "2" keeps the name apart from android.app.NotificationManager.
 */
public class NotificationManager2 {
    public static final Object LOCK = new Object();
    public static volatile NotificationManager2 instance;
    public final AtomicLong unreadCount = new AtomicLong(0L);
    public final Set<ConnectivityListener> countListeners = Collections.newSetFromMap(new ConcurrentHashMap<>());
    public final Set<Observer> listListeners = Collections.newSetFromMap(new ConcurrentHashMap<>());
    public final Set<Subscription> markReadListeners = Collections.newSetFromMap(new ConcurrentHashMap<>());
    public final Set<Token> dismissListeners = Collections.newSetFromMap(new ConcurrentHashMap<>());

    public static NotificationManager2 getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new NotificationManager2();
                }
            }
        }
        return instance;
    }

    /**
     * A new count listener also gets the count fetched from the server.
     */
    public void updateCountListener(int i, ConnectivityListener listener) {
        if (i == 1) {
            this.countListeners.add(listener);
            loadNotifications(false);
        } else if (i == 2) {
            this.countListeners.remove(listener);
        }
    }

    public void updateListListener(int i, Observer listener) {
        if (i == 1) {
            this.listListeners.add(listener);
        } else if (i == 2) {
            this.listListeners.remove(listener);
        }
    }

    public void updateMarkReadListener(int i, Subscription listener) {
        if (i == 1) {
            this.markReadListeners.add(listener);
        } else if (i == 2) {
            this.markReadListeners.remove(listener);
        }
    }

    public void updateDismissListener(int i, Token listener) {
        if (i == 1) {
            this.dismissListeners.add(listener);
        } else if (i == 2) {
            this.dismissListeners.remove(listener);
        }
    }

    /**
     * Fetches the list (m=notifications) and recounts the unread ones; the list listeners get
     * the list or the error only when refreshList is true.
     */
    @SuppressLint("CheckResult")
    public void loadNotifications(boolean refreshList) {
        PaaeRepository repository = PaaeRepository.getInstance();
        Single.create(emitter -> repository.fetchNotifications(emitter)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> onNotificationsLoaded((List<Notification>) list, refreshList), th -> {
                    Timber.tag("NotificationManager").e("loadNotifications failed: e = [" + th + "]");
                    if (refreshList) {
                        StreamSupport.stream(this.listListeners).forEach(new ErrorAction(th));
                    }
                });
    }

    public final void onNotificationsLoaded(List<Notification> list, boolean refreshList) {
        long unread = 0;
        for (Notification notification : list) {
            if (!notification.isRead()) {
                unread++;
            }
        }
        this.unreadCount.set(unread);
        notifyCountListeners();
        if (refreshList) {
            StreamSupport.stream(this.listListeners).forEach(new ListAction(list));
        }
    }

    public final void notifyCountListeners() {
        for (ConnectivityListener listener : this.countListeners) {
            listener.onConnectionChanged((int) this.unreadCount.get(), false);
        }
    }

    public static void onListLoaded(List list, Observer observer) {
        NotificationViewModel viewModel = (NotificationViewModel) observer;
        viewModel.notifications.clear();
        viewModel.notifications.addAll(list);
        viewModel.postListState(viewModel.notifications);
    }

    public static void onListError(Throwable th, Observer observer) {
        ((NotificationViewModel) observer).onError(th);
    }

    public void onNotificationMarkedRead(String id, BaseResponse response) {
        if (this.unreadCount.get() > 0) {
            this.unreadCount.decrementAndGet();
        }
        notifyCountListeners();
        StreamSupport.stream(this.markReadListeners).forEach(new ResponseAction(response, id));
    }

    /**
     * Shows the row as read and sends its id on, which ends the screen's pending mark-read for it.
     */
    public static void onMarkedRead(BaseResponse response, String id, Subscription subscription) {
        NotificationViewModel viewModel = (NotificationViewModel) subscription;
        for (int i = 0; i < viewModel.notifications.size(); i++) {
            Notification notification = viewModel.notifications.get(i);
            if (id.equals(notification.getId())) {
                notification.read = true;
                viewModel.notifications.set(i, notification);
            }
        }
        viewModel.notificationIdSubject.onNext(id);
    }

    /**
     * The id is sent on as well, so the row is marked again the next time it is seen.
     */
    public void onMarkReadError(String id, Throwable error) {
        Timber.tag("NotificationManager").e("markNotificationRead failed: id = [" + id + "], e = [" + error + "]");
        for (Subscription subscription : this.markReadListeners) {
            ((NotificationViewModel) subscription).notificationIdSubject.onNext(id);
        }
    }

    public void onNotificationDismissed(boolean isRead, String id, BaseResponse response) {
        if (!isRead && this.unreadCount.get() > 0) {
            this.unreadCount.decrementAndGet();
            notifyCountListeners();
        }
        for (Token token : this.dismissListeners) {
            ((NotificationViewModel) token).forgetNotification(id);
        }
    }

    /**
     * Puts the removed row back from the undo cache and shows the error.
     */
    public void onDismissNotificationError(String id, Throwable error) {
        Timber.tag("NotificationManager").e("dismissNotification failed: id = [" + id + "], e = [" + error + "]");
        for (Token token : this.dismissListeners) {
            NotificationViewModel viewModel = (NotificationViewModel) token;
            Notification notification = viewModel.notificationsById.get(id);
            Integer position = viewModel.positionsById.get(id);
            if (notification != null && position != null) {
                viewModel.notifications.add(Math.min(Math.max(position, 0), viewModel.notifications.size()), notification);
                viewModel.postListState(viewModel.notifications);
                viewModel.forgetNotification(id);
            }
            viewModel.errorSubject.onNext(App.context.getString(R.string.state_error));
        }
    }
}
