/*
 * Acts as the single shared error handler for the outbox reload that MessagesListFragment.onQuery
 * starts. The private constructor leaves INSTANCE as the only object.
 */
package app.messages.ui;

import io.reactivex.functions.Consumer;

public final class OutboxErrorConsumer implements Consumer {

    public static final OutboxErrorConsumer INSTANCE = new OutboxErrorConsumer();

    private OutboxErrorConsumer() { }

    @Override
    public final void accept(Object value) {
        Throwable throwable = (Throwable) value;

    }
}
