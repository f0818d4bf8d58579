package app.manager;

import android.annotation.SuppressLint;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import app.data.action.PaaeRepository;
import app.messages.ui.MessagesQueryListener;

import pt.fenbevio.paae.data.model.Counter;
import timber.log.Timber;

/**
 * The unread-messages count behind the badge of item 7. Listeners (1 adds, 2 removes) hear it
 * through onQuery on the main thread.
 */
public class InboxCounter {
    public static final Object LOCK = new Object();
    public static volatile InboxCounter instance;
    public final AtomicLong count = new AtomicLong(0L);
    public final Set<MessagesQueryListener> listeners = Collections.newSetFromMap(new ConcurrentHashMap<>());

    public static InboxCounter getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new InboxCounter();
                }
            }
        }
        return instance;
    }

    public static InboxCounter with() {
        return getInstance();
    }

    /**
     * A new listener also gets the count fetched from the server.
     */
    public void updateListener(int i, MessagesQueryListener listener) {
        if (i == 1) {
            this.listeners.add(listener);
            fetchCount();
        } else if (i == 2) {
            this.listeners.remove(listener);
        }
    }

    public void notifyListeners(boolean refreshList) {
        for (MessagesQueryListener listener : this.listeners) {
            listener.onQuery((int) this.count.get(), refreshList);
        }
    }

    /**
     * Asks for the number of unread messages (m=inboxnewmessagenumber).
     */
    @SuppressLint("CheckResult")
    public void fetchCount() {
        PaaeRepository repository = PaaeRepository.getInstance();
        Single.create(emitter -> repository.fetchUnreadMessageCount(emitter)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(counter -> {
                    this.count.set(((Counter) counter).getNumber());
                    notifyListeners(false);
                }, th -> Timber.tag("InboxCounter").e("fetchCount failed: e = [" + th + "]"));
    }
}
