/*
 * Adapts NotificationAdapter.handleValue to the java8.util Consumer interface so it can be passed
 * where a Consumer is expected. accept casts each value to Integer before handing it to owner, so
 * an argument of any other type throws ClassCastException.
 */
package app.notifications;

import java8.util.function.Consumer;
import java8.util.function.Consumers;

public final class IntegerConsumer implements Consumer {
    public IntegerConsumer(NotificationAdapter adapter) {
        super();
        this.owner = adapter;
    }

    @Override
    public final void accept(Object t) {
        this.owner.handleValue((Integer) t);
    }

    public Consumer andThen(Consumer other) {
        // Combines this consumer with other through Consumers.andThen, passing this first.
        return Consumers.andThen(this, other);
    }

    public final NotificationAdapter owner;
}
