/*
 * Builds CommentsViewModel instances carrying the comment type and feed id it was given, for
 * ViewModelProvider in CommentsFragment.
 */
package o.a.a.h.feed.comments;

import androidx.annotation.NonNull;

import d.q.a0;
import d.q.b0;

public class CommentsViewModelFactory
	implements b0.b {

	public final int commentType;
	public final String feedId;

	public CommentsViewModelFactory(final int commentType, final String feedId) {
		this.commentType = commentType;
		this.feedId = feedId;
	}

	@SuppressWarnings("unchecked")
	@NonNull
	@Override
	public <T extends a0> T a(@NonNull final Class<T> modelClass) {

		// Any requested class that CommentsViewModel cannot be assigned to is refused with
		// IllegalArgumentException.
		if(!modelClass.isAssignableFrom(CommentsViewModel.class)) {
			throw new IllegalArgumentException("ViewModel Not Found");
		}

		return (T) new CommentsViewModel(commentType, feedId);
	}
}
