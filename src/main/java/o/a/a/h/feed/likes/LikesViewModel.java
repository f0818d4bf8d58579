/*
 * Loads the likes of one feed. For type 1, loadData asks the repository on an I/O thread. On the
 * main thread it then sets the load state and publishes the list on likes, or sets a state made
 * from the error.
 */
package o.a.a.h.feed.likes;

import d.q.r;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import app.data.action.PaaeRepository;
import app.ui.LoadResult;
import app.ui.base.BaseViewModel;

import pt.fenbevio.paae.data.model.feed.FeedLike;
import timber.log.Timber;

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
		// Other like types query nothing, so likes stays empty and the state is unchanged.
		if(likeType == 1) {
			Timber.tag("FeedLikesViewModel").d("queryFeedPublicationsComments() called");
			final PaaeRepository repository = PaaeRepository.getInstance();
			// The running state is set when the query is subscribed, before any result arrives.
			final Disposable disposable = Single.<List<FeedLike>>create(emitter -> repository.queryFeedLikes(feedId, emitter))
				.doOnSubscribe((final Disposable d) -> state.j(LoadResult.running))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe((List<FeedLike> result) -> {
					state.j(LoadResult.success);
					likes.j(result);
				}, (final Throwable err) -> state.j(LoadResult.fromThrowable(err)));
			disposables.add(disposable);
		}
	}
}
