/*
 * Shows FeedLike entries in a RecyclerView. onCreateViewHolder inflates one FeedLikeRowBinding per
 * row, and bind wraps the row's like in a new LikeItem for that binding. LikesFragment supplies
 * the list through setItems.
 */
package o.a.a.h.feed.likes;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseAdapter;
import app.ui.binding.FeedLikeRowBinding;
import o.a.a.h.feed.LikeItem;

import pt.fenbevio.paae.data.model.feed.FeedLike;

public class LikeAdapter
	extends BaseAdapter<FeedLike> {

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
		final FeedLikeRowBinding binding = FeedLikeRowBinding.inflate(getInflater(parent), parent, false);
		return new LikeViewHolder(binding);
	}


	public static class LikeViewHolder
		extends BaseViewHolder {

		public FeedLikeRowBinding binding;

		public LikeViewHolder(@NonNull final FeedLikeRowBinding binding) {
			super(binding.i);
			this.binding = binding;
		}

		@Override
		public void bind(@NonNull final Object item_, final View view) {
			//noinspection CastToConcreteClass
			final FeedLike item = (FeedLike) item_;
			// Wrapping on each bind keeps a recycled row in step with its latest like; other item
			// types fail the cast.
			binding.setViewModel(new LikeItem(item));
		}
	}
}
