/*
 * Passes one stored throwable, together with each Observer it is applied to, into
 * NotificationManager2.onListError.
 */
package app.manager;

import java8.util.function.Consumer;

import app.data.callback.Observer;

public final class ErrorAction implements Consumer {
    public final Throwable error;

    public ErrorAction(Throwable th) {
        this.error = th;
    }

    @Override
    public final void accept(Object obj) {
        NotificationManager2.onListError(this.error, (Observer) obj);
    }
}
