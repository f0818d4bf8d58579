package o.a.a.h.feed.likes;

import d.q.r;

import java.util.List;

import app.client.core.data.action.DataRepository;
import app.ui.LoadResult;
import app.ui.base.BaseViewModel;

import pt.fenbevio.paae.data.model.feed.FeedLike;

/**
 * Loads the likes of one feed entry.
 */
public class LikesViewModel
	extends BaseViewModel {

	public final int likeType;
	public final String feedId;
	public final r<List<FeedLike>> likes = new r<>();

	public LikesViewModel(final int likeType, final String feedId) {
		this.likeType = likeType;
		this.feedId = feedId;

	}

	@Override
	public void loadData() {
		// Only type 1 queries the repository; any other type leaves likes and state unchanged.
		if(likeType == 1) {
			q.a.a.a("FeedLikesViewModel").a("queryFeedPublicationsComments() called");
			final DataRepository repository = DataRepository.getInstance();
			// state becomes running on subscribe, then success with the list, or the result built
			// from the error.
			final h.b.r.b disposable = h.b.l_2.<List<FeedLike>>b(emitter -> repository.queryFeedLikes(feedId, emitter))
				.c((final h.b.r.b d) -> state.j(LoadResult.running))
				.i(h.b.v.a.c)
				.e(h.b.q.a.a.a())
				.g((List<FeedLike> result) -> {
					state.j(LoadResult.success);
					likes.j(result);
				}, (final Throwable err) -> state.j(LoadResult.fromThrowable(err)));
			disposables.c(disposable);
		}
	}
}
