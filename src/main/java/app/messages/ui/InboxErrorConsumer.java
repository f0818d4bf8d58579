package app.messages.ui;

import h.b.t.c_2;

public final class InboxErrorConsumer implements c_2 {

    /**
     * One shared instance, and the private constructor prevents others.
     */
    public static final InboxErrorConsumer INSTANCE = new InboxErrorConsumer();

    private InboxErrorConsumer() { }

    @Override
    public final void accept(Object value) {
        Throwable throwable = (Throwable) value;

    }
}
