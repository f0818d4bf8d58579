/*
 * Lists the likes of one feed. newInstance stores the like type and feed id as arguments. P reads
 * them and gets a LikesViewModel built from them, M starts it, and R binds the layout and replaces
 * the adapter items with each list the view model publishes on likes. P has to run before M and R,
 * which both use the viewModel field it sets.
 */
package o.a.a.h.feed.likes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import java.util.List;

import app.ui.base.BaseListFragment;
import app.ui.binding.FeedLikesFragmentBinding;

import pt.fenbevio.paae.data.model.feed.FeedLike;
import androidx.lifecycle.ViewModelProvider;

public class LikesFragment
	extends BaseListFragment {

	public LikesViewModel viewModel;
	public LikeAdapter adapter;

	@Override
	public void M(@Nullable final Bundle savedInstanceState) {
		super.M(savedInstanceState);
		viewModel.start();
	}

	@Override
	public void P(@Nullable final Bundle savedInstanceState) {
		super.P(savedInstanceState);

		// Missing arguments give type 1 and an empty feed id; LikesViewModel loads only type 1.
		final int likeType = k.l.AppUtils.getInt(i_3, "like_type", 1);
		final String feedId = k.l.AppUtils.getString(i_3, "feed_id", "");
		final LikesViewModelFactory factory = new LikesViewModelFactory(likeType, feedId);
		this.viewModel = new ViewModelProvider(this, factory).get(LikesViewModel.class);
		adapter = new LikeAdapter();
	}

	@Override
	public View R(final LayoutInflater inflater, @Nullable final ViewGroup container, final Bundle savedInstanceState) {

		//noinspection ConstantConditions
		final FeedLikesFragmentBinding binding = FeedLikesFragmentBinding.inflate(inflater, container, false);

		binding.I(this);
		binding.setViewModel(viewModel);

		setupRecyclerView(binding.recyclerView, adapter, false);

		viewModel.likes.f(F(), (List<FeedLike> items) -> adapter.setItems(items));

		return binding.i;
	}

	@Override
	public void a0() {
		super.a0();
		notifyChildOpen();
	}

	public static LikesFragment newInstance(final int likeType, final String feedId) {
		final Bundle args = new Bundle();
		args.putInt("like_type", likeType);
		args.putString("feed_id", feedId);

		final LikesFragment instance = new LikesFragment();
		instance.o0(args);
		return instance;
	}
}
