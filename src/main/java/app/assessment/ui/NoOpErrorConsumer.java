package app.assessment.ui;

import io.reactivex.functions.Consumer;

/**
 * No-op error reporting consumer for RxJava
 */
public final class NoOpErrorConsumer implements Consumer<Throwable> {

    /**
     * The one shared instance; the private constructor prevents any other.
     */
    public static final NoOpErrorConsumer INSTANCE = new NoOpErrorConsumer();

    private NoOpErrorConsumer() {
        // no-op constructor
    }

    /**
     * Drops every error silently, leaving no trace of the failure.
     */
    @Override
    public final void accept(final Throwable t) {
        // no-op
    }
}
