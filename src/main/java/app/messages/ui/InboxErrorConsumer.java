/*
 * Acts as the single shared error handler for the inbox reload that MessagesListFragment.onQuery
 * starts. The private constructor leaves INSTANCE as the only object.
 */
package app.messages.ui;

import io.reactivex.functions.Consumer;

public final class InboxErrorConsumer implements Consumer {

    public static final InboxErrorConsumer INSTANCE = new InboxErrorConsumer();

    private InboxErrorConsumer() { }

    @Override
    public final void accept(Object value) {
        Throwable throwable = (Throwable) value;

    }
}
