/*
 * Lists the comments of one feed and reports failed posts. newInstance stores the comment type and
 * feed id as arguments. P reads them back and gets a CommentsViewModel built from them, M starts
 * it, and R binds the layout, fills the list from the view model's comments and shows a snackbar
 * for each error on postErrorSubject. P must run before M and R, since both use the viewModel
 * field it sets.
 */
package o.a.a.h.feed.comments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import androidx.recyclerview.widget.DividerItemDecoration;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import app.ui.base.BaseListFragment;
import app.ui.binding.FeedCommentsFragmentBinding;

import pt.fenbevio.paae.data.model.feed.FeedComment;
import androidx.lifecycle.ViewModelProvider;

public class CommentsFragment
	extends BaseListFragment {

	public CommentAdapter adapter;
	public CommentsViewModel viewModel;
	public CompositeDisposable disposables = new CompositeDisposable();

	@Override
	public void M(@Nullable final Bundle savedInstanceState) {
		super.M(savedInstanceState);
		viewModel.start();
	}

	@Override
	public void P(@Nullable final Bundle savedInstanceState) {
		super.P(savedInstanceState);

		// Missing arguments fall back to type 1 and an empty feed id; type 1 is the only type
		// CommentsViewModel loads.
		final int commentType = k.l.AppUtils.getInt(i_3, "comment_type", 1);
		final String feedId = k.l.AppUtils.getString(i_3, "feed_id", "");

		final CommentsViewModelFactory factory = new CommentsViewModelFactory(commentType, feedId);
		this.viewModel = new ViewModelProvider(this, factory).get(CommentsViewModel.class);
		adapter = new CommentAdapter();
	}

	@Override
	public View R(final LayoutInflater inflater, @Nullable final ViewGroup container, final Bundle savedInstanceState) {

		//noinspection ConstantConditions
		final FeedCommentsFragmentBinding binding = FeedCommentsFragmentBinding.inflate(inflater, container, false);

		binding.I(this);
		binding.setViewModel(viewModel);

		setupRecyclerView(binding.commentList, adapter, false);

		DividerItemDecoration commentItemDecoration = new DividerItemDecoration(v(), DividerItemDecoration.VERTICAL);
		binding.commentList.addItemDecoration(commentItemDecoration);

		// Setup observers
		viewModel.comments.f(F(), (List<FeedComment> items) -> adapter.setItems(items));
		// Disposing earlier subscriptions first means a repeated call of R leaves one live error
		// subscription, not one per call.
		disposables.clear();
		disposables.add(viewModel.postErrorSubject.subscribe(error -> showColoredSnackbar(binding.i,
				D(pt.fenbevio.oceanus.R.string.state_error), pt.fenbevio.oceanus.R.color.error_Color)));

		return binding.i;
	}

	@Override
	public void a0() {
		super.a0();
		notifyChildOpen();
	}

	public static CommentsFragment newInstance(final int commentType, String feedId) {
		final Bundle args = k.l.AppUtils.bundleOf("comment_type", commentType);
		args.putString("feed_id", feedId);

		final CommentsFragment instance = new CommentsFragment();
		instance.o0(args);
		return instance;
	}
}
