package app.ementa;

import h.b.t.c_2;

public final class IgnoreErrorConsumer implements c_2 {
    private IgnoreErrorConsumer() {

    }
    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

    /**
     * Discards every throwable passed in, so errors routed here leave no trace.
     */
    @Override
    public final void accept(Object throwable) {

    }
}
