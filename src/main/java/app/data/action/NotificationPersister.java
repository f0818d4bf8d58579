/*
 * Singleton function for chained pipelines: it casts its argument to Notification, persists it
 * through PaaeRepository and passes the same instance on.
 */
package app.data.action;

import java8.util.function.Function;

import pt.fenbevio.paae.data.model.Notification;

public final class NotificationPersister implements Function {
    public static final NotificationPersister INSTANCE = new NotificationPersister();

    private NotificationPersister() {}

    @Override
    public final Object apply(Object obj) {
        Notification notification = (Notification) obj;
        PaaeRepository.persistNotification(notification);
        return notification;
    }
}
