package app.notifications;

import i.a.h0.e_2;
import i.a.h0.f_2;

/**
 * Forwards each value to its adapter's handleValue. Anything other than an Integer or null fails
 * the cast.
 */
public final class IntegerConsumer implements f_2 {
    public IntegerConsumer(NotificationAdapter adapter) {
        super();
        this.owner = adapter;
    }

    @Override
    public final void accept(Object t) {
        this.owner.handleValue((Integer) t);
    }

    @Override
    public f_2 h(f_2 other) {
        // Combines this consumer with other through e_2.a, passing this first.
        return e_2.a(this, other);
    }

    public final NotificationAdapter owner;
}
