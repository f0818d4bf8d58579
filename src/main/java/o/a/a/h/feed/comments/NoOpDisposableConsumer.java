package o.a.a.h.feed.comments;

import androidx.annotation.NonNull;

import h.b.t.c_2;

/**
 * Stateless, so the shared INSTANCE serves every caller; the argument is ignored.
 */
public final class NoOpDisposableConsumer
	implements c_2 {

	private NoOpDisposableConsumer() { }

	public static final NoOpDisposableConsumer INSTANCE = new NoOpDisposableConsumer();

	@Override
	public final void accept(@SuppressWarnings("unused") @NonNull final Object disposable) { }
}
