/*
 * Adapts NotificationViewModel.hideNotification to the java8.util Consumer interface. accept casts
 * each value to Notification before handing it to owner, so an argument of any other type throws
 * ClassCastException.
 */
package app.notifications;

import java8.util.function.Consumer;
import java8.util.function.Consumers;

import pt.fenbevio.paae.data.model.Notification;

public final class NotificationConsumer implements Consumer {
    public NotificationConsumer(NotificationViewModel viewModel) {
        super();
        this.owner = viewModel;
    }

    @Override
    public final void accept(Object t) {
        this.owner.hideNotification((Notification) t);
    }

    public Consumer andThen(Consumer other) {
        // Combines this consumer with other through Consumers.andThen, passing this first.
        return Consumers.andThen(this, other);
    }

    public final NotificationViewModel owner;
}
