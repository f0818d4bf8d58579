/*
 * A shared Consumer that drops every value given to it; INSTANCE is its only instance.
 */
package o.a.a.h.feed.comments;

import androidx.annotation.NonNull;

import io.reactivex.functions.Consumer;

public final class NoOpErrorConsumer
	implements Consumer {

	private NoOpErrorConsumer() { }

	public static final NoOpErrorConsumer INSTANCE = new NoOpErrorConsumer();

	@Override
	public final void accept(@NonNull final Object throwable) { }
}
