package app.manager;

import i.a.h0.e_2;
import i.a.h0.f_2;

import app.data.callback.Observer;

/**
 * Sends the stored failure to NotificationManager2.onListError for each Observer given to accept.
 */
public final class ErrorAction implements f_2 {
    public final Throwable error;

    public ErrorAction(Throwable th) {
        this.error = th;
    }

    @Override
    public final void accept(Object obj) {
        NotificationManager2.onListError(this.error, (Observer) obj);
    }

    @Override
    public f_2 h(f_2 other) {
        return e_2.a(this, other);
    }
}
