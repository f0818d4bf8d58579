package app.messages.ui;

import i.a.h0.e_2;
import i.a.h0.f_2;

/**
 * Receives adapter row positions. Each value must be an Integer, or the cast throws.
 */
public final class SelectionChangedConsumer implements f_2 {
    public final MessageListAdapter adapter;

    public SelectionChangedConsumer(MessageListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void accept(Object value) {
        adapter.p((Integer) value);
    }

    @Override
    public f_2 h(f_2 next) {
        return e_2.a(this, next);
    }
}
