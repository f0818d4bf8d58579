/*
 * A shared Consumer that ignores each value it receives; the private constructor leaves INSTANCE
 * as the only instance.
 */
package o.a.a.h.feed.comments;

import androidx.annotation.NonNull;

import io.reactivex.functions.Consumer;

public final class NoOpDisposableConsumer
	implements Consumer {

	private NoOpDisposableConsumer() { }

	public static final NoOpDisposableConsumer INSTANCE = new NoOpDisposableConsumer();

	@Override
	public final void accept(@SuppressWarnings("unused") @NonNull final Object disposable) { }
}
