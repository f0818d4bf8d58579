/*
 * Shows FeedComment entries in a RecyclerView. onCreateViewHolder inflates one
 * RowFeedCommentBinding per row, and bind wraps the row's comment in a new CommentItem for that
 * binding. CommentsFragment fills the list through setItems.
 */
package o.a.a.h.feed.comments;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseAdapter;
import app.ui.binding.RowFeedCommentBinding;
import o.a.a.h.feed.CommentItem;

import pt.fenbevio.paae.data.model.feed.FeedComment;

public class CommentAdapter
	extends BaseAdapter<FeedComment> {

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
		final RowFeedCommentBinding binding = RowFeedCommentBinding.inflate(getInflater(parent), parent, false);
		return new CommentViewHolder(binding);
	}


	public static class CommentViewHolder
		extends BaseViewHolder {

		public RowFeedCommentBinding binding;

		public CommentViewHolder(@NonNull final RowFeedCommentBinding binding) {
			super(binding.i);
			this.binding = binding;
		}

		@Override
		public void bind(@NonNull final Object item_, final View view) {
			//noinspection CastToConcreteClass
			final FeedComment item = (FeedComment) item_;
			// A new wrapper is made on each bind, so a recycled row shows only its latest comment;
			// an item that is not a FeedComment fails the cast with ClassCastException.
			binding.setViewModel(new CommentItem(item));
		}
	}
}
