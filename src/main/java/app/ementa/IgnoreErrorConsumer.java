/*
 * RxJava Consumer whose accept ignores its argument, so anything passed in, such as an error, is
 * dropped.
 */
package app.ementa;

import io.reactivex.functions.Consumer;

public final class IgnoreErrorConsumer implements Consumer {
    private IgnoreErrorConsumer() {

    }
    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

    @Override
    public final void accept(Object throwable) {

    }
}
