/*
 * Builds LikesViewModel instances carrying the like type and feed id it was given, for
 * ViewModelProvider in LikesFragment.
 */
package o.a.a.h.feed.likes;

import androidx.annotation.NonNull;

import d.q.a0;
import d.q.b0;

public class LikesViewModelFactory
	implements b0.b {

	public final int likeType;
	public final String feedId;

	public LikesViewModelFactory(final int likeType, final String feedId) {
		this.likeType = likeType;
		this.feedId = feedId;
	}

	@SuppressWarnings("unchecked")
	@NonNull
	@Override
	public <T extends a0> T a(@NonNull final Class<T> modelClass) {

		// Classes that LikesViewModel cannot be assigned to are refused with
		// IllegalArgumentException.
		if(!modelClass.isAssignableFrom(LikesViewModel.class)) {
			throw new IllegalArgumentException("ViewModel Not Found");
		}

		return (T) new LikesViewModel(likeType, feedId);
	}
}
