/*
 * Singleton success callback for the like request in FeedPublicationsFragment; it only casts the
 * emitted value to Boolean and keeps nothing.
 */
package app.feed.publications;

import androidx.annotation.Nullable;

import io.reactivex.functions.Consumer;

public final class BooleanConsumer implements Consumer {
    public static final BooleanConsumer INSTANCE = new BooleanConsumer();

    private BooleanConsumer() {
    }

    @Override
    public final void accept(@Nullable Object obj) {
        Boolean value = (Boolean) obj;
    }
}
