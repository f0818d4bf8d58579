/*
 * Redraws one adapter row for each accepted Integer position and is used by deleteSelectedMessages
 * after the selection is cleared. A non-Integer value makes the cast throw ClassCastException.
 */
package app.messages.ui;

import java8.util.function.Consumer;
import java8.util.function.Consumers;

public final class SelectionChangedConsumer implements Consumer {
    public final MessageListAdapter adapter;

    public SelectionChangedConsumer(MessageListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void accept(Object value) {
        adapter.notifyItemChanged((Integer) value);
    }

    /**
     * Runs this notification first and then next with the same value.
     */
    public Consumer andThen(Consumer next) {
        return Consumers.andThen(this, next);
    }
}
