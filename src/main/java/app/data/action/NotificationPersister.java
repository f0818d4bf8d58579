package app.data.action;

import i.a.h0.h_2;

import pt.fenbevio.paae.data.model.Notification;

public final class NotificationPersister implements h_2 {
    public static final NotificationPersister INSTANCE = new NotificationPersister();

    private NotificationPersister() {}

    /**
     * Persists first, then passes the same notification on; a non-Notification argument throws
     * ClassCastException.
     */
    @Override
    public final Object a(Object obj) {
        Notification notification = (Notification) obj;
        PaaeRepository.persistNotification(notification);
        return notification;
    }
}
