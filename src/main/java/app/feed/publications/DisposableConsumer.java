package app.feed.publications;

import androidx.annotation.Nullable;

import h.b.r.b;
import h.b.t.c_2;

/**
 * Ignores its argument. The subscription is tracked through the returned disposable instead.
 */
public final class DisposableConsumer implements c_2 {
    public static final DisposableConsumer INSTANCE = new DisposableConsumer();

    private DisposableConsumer() {
    }

    @Override
    public final void accept(@Nullable Object obj) {
        b disposable = (b) obj;
    }
}
