/*
 * Singleton doOnSubscribe hook for the like request in FeedPublicationsFragment; it casts the
 * Disposable handed in on subscription and keeps nothing.
 */
package app.feed.publications;

import androidx.annotation.Nullable;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class DisposableConsumer implements Consumer<Object> {
    public static final DisposableConsumer INSTANCE = new DisposableConsumer();

    private DisposableConsumer() {
    }

    @Override
    public final void accept(@Nullable Object obj) {
        Disposable disposable = (Disposable) obj;
    }
}
