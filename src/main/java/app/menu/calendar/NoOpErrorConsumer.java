/*
 * A stateless error consumer that ignores each throwable, shared through INSTANCE;
 * CalendarViewModel.loadData uses it for failed fetches.
 */
package app.menu.calendar;

import io.reactivex.functions.Consumer;

public final class NoOpErrorConsumer implements Consumer<Throwable> {
    public static final NoOpErrorConsumer INSTANCE = new NoOpErrorConsumer();

    private NoOpErrorConsumer() {
    }

    @Override
    public final void accept(Throwable throwable) {
        // NO OP
    }
}
