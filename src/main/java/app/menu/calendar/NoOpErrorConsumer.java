package app.menu.calendar;

import h.b.t.c_2;

/**
 * One shared instance; any error passed in is discarded without logging.
 */
public final class NoOpErrorConsumer implements c_2<Throwable> {
    public static final NoOpErrorConsumer INSTANCE = new NoOpErrorConsumer();

    private NoOpErrorConsumer() {
    }

    @Override
    public final void accept(Throwable throwable) {
        // NO OP
    }
}
