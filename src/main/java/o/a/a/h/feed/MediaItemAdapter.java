/*
 * Shows MediaItem entries in a RecyclerView. Each row inflates a FeedMediaItemBinding, and bind
 * gives it a fresh MediaItemState plus a click handler that passes the item to the adapter's click
 * listener. bind must get a MediaItem, since the cast is unchecked.
 */
package o.a.a.h.feed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseAdapter;
import app.ui.binding.FeedMediaItemBinding;

import pt.fenbevio.paae.data.model.MediaItem;
import timber.log.Timber;

public class MediaItemAdapter
	extends BaseAdapter<MediaItem> {

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
		FeedMediaItemBinding binding = FeedMediaItemBinding.inflate(getInflater(parent), parent, false);
		return new MediaItemViewHolder(binding);
	}


	public static class MediaItemViewHolder
		extends BaseViewHolder {

		public FeedMediaItemBinding binding;

		public MediaItemViewHolder(@NonNull final FeedMediaItemBinding binding) {
			super(binding.i);
			this.binding = binding;
		}

		@Override
		public void bind(@NonNull final Object item_, final View view) {
			final MediaItem item = (MediaItem) item_;
			binding.setMedia(new MediaItemState(item));
			// The listener field is read when the click happens, not at bind time, so a listener
			// set later still receives it; with none set the click is only logged.
			binding.i.setOnClickListener((final View v) -> {
				Timber.tag("FeedMediaItemAdapter").d("onClick() called with: v = [" + v + "]");
				final ItemClickListener listener = this.clickListener;
				if(listener != null) {
					listener.onItemClick(item);
				}
			});

			binding.j();
		}
	}
}
