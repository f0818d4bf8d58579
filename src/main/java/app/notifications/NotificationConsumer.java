package app.notifications;

import i.a.h0.e_2;
import i.a.h0.f_2;

import pt.fenbevio.paae.data.model.Notification;

/**
 * Hides each received Notification through its view model. Anything other than a Notification or
 * null fails the cast.
 */
public final class NotificationConsumer implements f_2 {
    public NotificationConsumer(NotificationViewModel viewModel) {
        super();
        this.owner = viewModel;
    }

    @Override
    public final void accept(Object t) {
        this.owner.hideNotification((Notification) t);
    }

    @Override
    public f_2 h(f_2 other) {
        // Combines this consumer with other through e_2.a, passing this first.
        return e_2.a(this, other);
    }

    public final NotificationViewModel owner;
}
