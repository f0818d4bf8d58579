/*
 * Holds the comments of one feed and posts new ones. loadData queries the repository on an I/O
 * thread and publishes the result and load state on the main thread. postComment adds the comment
 * to the shown list and to the per-feed CommentCounter entry before the server answers. If the
 * send fails, it undoes both and emits the error on postErrorSubject. Subscriptions are collected
 * in disposables.
 */
package o.a.a.h.feed.comments;

import d.k.m_2;
import d.q.r;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import app.data.action.PaaeRepository;
import app.manager.AuthManager;
import app.ui.LoadResult;
import app.ui.base.BaseViewModel;
import app.util.DateUtil;
import o.a.a.h.feed.CommentCounter;

import pt.fenbevio.paae.data.model.Perfil;
import pt.fenbevio.paae.data.model.feed.FeedComment;
import timber.log.Timber;

public class CommentsViewModel
	extends BaseViewModel {

	public final int commentType;
	public final String feedId;
	public final r<List<FeedComment>> comments = new r<>();
	public final m_2<String> commentInput = new m_2<>();
	public final PublishSubject<Throwable> postErrorSubject = PublishSubject.create();

	public CommentsViewModel(final int commentType, final String feedId) {
		this.commentType = commentType;
		this.feedId = feedId;

	}

	@Override
	public void loadData() {
		// Any commentType other than 1 loads nothing, leaving comments and the load state
		// untouched.
		if(commentType == 1) {
			Timber.tag("FeedCommentsViewModel").d("queryFeedPublicationsComments() called");
			final PaaeRepository repository = PaaeRepository.getInstance();
			Disposable disposable = Single.<List<FeedComment>>create(emitter -> repository.queryFeedComments(feedId, emitter))
				.doOnSubscribe((final Disposable d) -> state.j(LoadResult.running))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
					(List<FeedComment> result) -> {
						state.j(LoadResult.success);
						comments.j(result);
					},
					(final Throwable err) -> state.j(LoadResult.fromThrowable(err))
				);
			disposables.add(disposable);
		}
	}

	/**
	 * Shows the comment at once and sends it to the server (addcomment); awaitNetwork is not read.
	 * The per-feed count is raised
	 * before the comment is built.
	 */
	public void postComment(Boolean awaitNetwork) {
		CommentCounter counter = CommentCounter.getInstance();
		Integer v = counter.counts.get(this.feedId);
		// For example, no entry gives 1 and an entry of 3 gives 4; a failed send later lowers it
		// back to 3.
		int next = v != null ? v + 1 : 1;
		counter.counts.put(this.feedId, next);

		final String text = commentInput.get();

		// The signed-in profile must be set, because its id, photo and name go into the comment; a
		// null profile throws NullPointerException at getId.
		final Perfil self = AuthManager.getInstance().profile;



		final FeedComment comment = new FeedComment(
			String.valueOf(self.getId()),
			self.getFoto(),
			self.getNome(),
			DateUtil.formatIsoDateTime(System.currentTimeMillis()),
			text
		);
		List<FeedComment> currComments = comments.d();
		// The list held by comments is changed in place and republished; when there is none yet,
		// the new comment starts a fresh list.
		if(currComments == null) currComments = new ArrayList<>();
		currComments.add(comment);
		comments.j(currComments);

		// The list does not wait for the server; a failed send is logged, taken back out and told on postErrorSubject.
		disposables.add(Single.create(emitter -> PaaeRepository.getInstance().addComment(feedId, text, emitter))
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(result -> { }, error -> {
				Timber.tag("FeedCommentsViewModel").e("postComment() error = [" + error + "]");
				Integer c = counter.counts.get(this.feedId);
				if(c != null) counter.counts.put(this.feedId, c - 1);
				List<FeedComment> shown = comments.d();
				// The shown list is republished only when remove finds the comment, so a list that
				// no longer holds it triggers no update.
				if(shown != null && shown.remove(comment)) comments.j(shown);
				postErrorSubject.onNext(error);
			}));

		// Clear the input field and notify its observers
		if("" != commentInput.get()) {
			commentInput.set("");
		}
	}
}
