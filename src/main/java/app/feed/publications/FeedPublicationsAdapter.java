/*
 * Paged RecyclerView adapter for the feed that shows one row per FeedPublicationItem. While
 * loadState is anything other than null or success, it also shows one extra load-state row after
 * them. The fragment pushes paged lists through submitList and load states through setLoadState,
 * which works out whether that extra row appeared, vanished or changed and notifies the matching
 * position. Binding a publication row applies any extra comment count held by CommentCounter, sets
 * up a horizontal snapping media list, and wires the like, download and media-slider clicks back
 * to the fragment through listener. The retry button reruns the current data source's retryAction.
 */
package app.feed.publications;

import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import d.k.n_2;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import k.l.AppUtils;

import app.ui.binding.FeedPublicationBinding;
import app.ui.binding.PagingRowStateBinding;
import app.ui.LoadResult;
import app.ui.base.BaseAdapter;
import o.a.a.h.feed.CommentCounter;
import o.a.a.h.feed.MediaItemAdapter;
import app.ui.mediaslider.FullScreenMediaSliderFragment;

import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.data.model.MediaItem;

public class FeedPublicationsAdapter
        extends PagedListAdapter<FeedPublicationItem,
        RecyclerView.ViewHolder> {

    /**
     * Latest after-load paging state, null before any state arrives; change it only through
     * setLoadState so the extra row is announced to RecyclerView.
     */
    public LoadResult loadState;

    /**
     * The fragment sets this to itself in its a0 and clears it in Y; every click path checks it
     * for null and casts it to FeedPublicationsFragment.
     */
    public FeedPublicationsListener listener;

    public interface FeedPublicationsListener extends BaseAdapter.ItemClickListener<FeedPublicationItem> {

    }

    /**
     * Items match when their publications are equal; contents match when likes count, liked flag
     * and comment count all agree, so a changed count is reported as a change to the same row.
     */
    public static DiffUtil.ItemCallback<FeedPublicationItem> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<FeedPublicationItem>() {
                @Override
                public boolean areItemsTheSame(@NonNull FeedPublicationItem oldItem,
                                               @NonNull FeedPublicationItem newItem) {
                    return oldItem.publication.equals(newItem.publication);
                }

                @Override
                public boolean areContentsTheSame(@NonNull FeedPublicationItem oldItem,
                                                  @NonNull FeedPublicationItem newItem) {
                    return oldItem.likesCount.get() == newItem.likesCount.get() &&
                            oldItem.liked.get() == newItem.liked.get() &&
                            oldItem.commentsCount.get() == newItem.commentsCount.get();
                }
            };

    public FeedPublicationsAdapter() {
        super(DIFF_CALLBACK);
    }

    /**
     * True only for a state that needs the extra row: null means no state yet, and success means
     * there is nothing to show.
     */
    public final boolean hasActiveLoadState() {
        return loadState != null && loadState != LoadResult.success;
    }

    /**
     * Update the loading state, triggering the correct updates depending on whether an extra
     * loading item was added to the list or which state it is in.
     * As this item mutates, we signal that the last item in the list has changed.
     */
    public void setLoadState(LoadResult newLoadState) {
        LoadResult previousState = this.loadState;
        boolean previousLoadingItem = hasActiveLoadState();
        this.loadState = newLoadState;
        boolean loadingItem = hasActiveLoadState();
        // Example with 10 loaded items: null to running inserts at position 10, running to success
        // removes position 10, and running to another non-success state keeps the row and marks
        // position 10 changed.
        if (previousLoadingItem != loadingItem) { // previous load item was added or removed
            // super.getItemCount() counts only publications, so it is the position the extra row
            // occupies or occupied.
            int lastItem = super.getItemCount();
            if (previousLoadingItem) { // loading item was removed
                notifyItemRemoved(lastItem);
            } else { // loading item was appended
                notifyItemInserted(lastItem);
            }
        } else if (loadingItem && previousState != newLoadState) {
            // only the state has changed,
            // so notify the last item (presumably the loading item) has changed
            notifyItemChanged(getItemCount() - 1);
        }
    }

    /**
     * The items plus the load-state row while a load state is active.
     */
    @Override
    public int getItemCount() {
        return super.getItemCount() + (hasActiveLoadState() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the trailing load-state row and type 1 is every publication row;
        // onCreateViewHolder relies on the same two values.
        if (hasActiveLoadState() && position == (getItemCount() - 1)) {
            return 0; // load state item
        } else {
            return 1; // FeedPublicationItem
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                              int viewType) {
        if (viewType == 0) {
            // LoadState layout
            PagingRowStateBinding binding = PagingRowStateBinding.inflate(LayoutInflater.from(parent.getContext()),
                    parent, false);
            return new LoadStateViewHolder(binding);
        } else {
            // FeedPublication layout
            FeedPublicationBinding binding = FeedPublicationBinding.inflate(LayoutInflater.from(parent.getContext()),
                    parent, false);
            return new FeedPublicationViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position) {

        // Any holder that is not a publication row is the load-state row created for type 0.
        if (holder instanceof FeedPublicationViewHolder) {
            FeedPublicationViewHolder viewHolder = (FeedPublicationViewHolder) holder;
            FeedPublicationItem item = getItem(position);
            FeedPublicationsListener listener = this.listener;

            // CommentCounter holds an extra count per publication id. The entry is removed once
            // read, so it is added to this item only on the first bind. Example: a stored 2 with a
            // current count of 5 sets the count to 7.
            String publicationId = item.publication.getId();
            CommentCounter counter = CommentCounter.getInstance();
            Integer sub = counter.counts.get(publicationId);
            if (sub != null) {
                counter.counts.remove(publicationId);
            }
            int subtraction = (sub != null)? sub : 0;
            n_2 integer = item.commentsCount;
            int i = integer.get();
            int commentsCount = subtraction + i;
            if (commentsCount != i) {
                integer.set(commentsCount);
            }
            viewHolder.binding.setItem(item);
            viewHolder.binding.j();
            viewHolder.binding.setListener(listener);

            List<MediaItem> mediaItems = item.publication.getMediaItems();
            boolean hasMedia = !mediaItems.isEmpty();

            // Rows are recycled, so visibility is set in both directions on every bind; the page
            // indicator needs at least two media items.
            viewHolder.binding.mediaList.setVisibility(hasMedia ? View.VISIBLE : View.GONE);
            viewHolder.binding.avatarImage.setVisibility(hasMedia ? View.VISIBLE : View.GONE);
            viewHolder.binding.pageIndicator.setVisibility(
                    (hasMedia && mediaItems.size() > 1) ? View.VISIBLE : View.GONE);

            // The share image's click runs onLikeClicked for this item.
            viewHolder.binding.shareImage.setOnClickListener((view) ->
                    viewHolder.onLikeClicked(item, view));
            if (hasMedia) {

                // A new layout manager and media adapter are created on each bind of a row that
                // has media.
                LinearLayoutManager layoutManager = new LinearLayoutManager(viewHolder.binding.i.
                        getContext(), LinearLayoutManager.HORIZONTAL, false);

                // A recycled holder already has its snap helper, and attaching a PagerSnapHelper
                // to a list that already has a fling listener throws IllegalStateException, so one
                // is attached only the first time.
                if (viewHolder.binding.mediaList.getOnFlingListener() == null) {
                    PagerSnapHelper snapHelper = new PagerSnapHelper();
                    snapHelper.attachToRecyclerView(viewHolder.binding.mediaList);
                }

                viewHolder.binding.mediaList.setLayoutManager(layoutManager);
                MediaItemAdapter mediaItemAdapter = new MediaItemAdapter();
                // Tapping a media item opens the full-screen slider through the listener captured
                // at bind time, which may be null.
                mediaItemAdapter.clickListener =
                        mediaItem -> FeedPublicationViewHolder.openMediaSlider(listener, item, (MediaItem) mediaItem);

                viewHolder.binding.avatarImage.setOnClickListener((view) ->
                        viewHolder.onDownloadClicked(mediaItems, view));

                viewHolder.binding.mediaList.setAdapter(mediaItemAdapter);
                mediaItemAdapter.setItems(item.publication.getMediaItems());
                viewHolder.binding.pageIndicator.attachTo(viewHolder.binding.mediaList);
            }

            // The body is parsed as HTML and then turned into a plain String, so span formatting
            // does not reach descriptionText.
            Spanned text = AppUtils.fromHtml(item.publication.getBody());
            viewHolder.binding.descriptionText.setContent(String.valueOf(text));
            viewHolder.binding.j();
        } else {
            // The load-state row shows the adapter's current loadState, and its retry button
            // reruns the data source's retryAction.
            LoadStateViewHolder vh = (LoadStateViewHolder) holder;
            LoadResult state = loadState;
            FeedPublicationsListener listener = this.listener;
            vh.binding.setPagingState(state);
            vh.binding.j();
            vh.binding.retryButton.setOnClickListener(btn -> LoadStateViewHolder.onRetryClicked(listener, btn));
        }
    }

    /**
     * Holds the binding for a publication row; its click handlers forward to the fragment only
     * when a listener is set.
     */
    public class FeedPublicationViewHolder
            extends RecyclerView.ViewHolder {

        public FeedPublicationBinding binding;

        public FeedPublicationViewHolder(FeedPublicationBinding b) {
            super(b.i);
            binding = b;
        }

        /**
         * Casts the listener to FeedPublicationsFragment and shows the slider in R.id.container,
         * passing the publication's full media list plus the tapped item.
         */
        public static void openMediaSlider(FeedPublicationsAdapter.FeedPublicationsListener listener,
                                           FeedPublicationItem item,
                                           MediaItem mediaItem) {
            if (listener != null) {
                List<MediaItem> mediaItems = item.publication.getMediaItems();
                ((FeedPublicationsFragment) listener).showFragment(
                FullScreenMediaSliderFragment.newInstance(mediaItems, mediaItem),
                R.id.container,
                "FullScreenMediaSliderF");
            }
        }

        /**
         * The like state flips on screen before the request is sent, and it flips even when no
         * listener is set.
         */
        public void onLikeClicked(FeedPublicationItem publicationItem,
                                  View view) {
            publicationItem.toggleLike();
            if (listener != null) {
                ((FeedPublicationsFragment) listener).likePublication(publicationItem.publication);
            }
        }

        /**
         * Hands the media list to the fragment, which downloads it or first asks for storage
         * permission.
         */
        public void onDownloadClicked(List<MediaItem> mediaItems,
                                      View view) {
            if (listener != null) {
                ((FeedPublicationsFragment) listener).saveMediaItems(mediaItems);
            }
        }
    }

    public static class LoadStateViewHolder
            extends RecyclerView.ViewHolder {

        public PagingRowStateBinding binding;

        public LoadStateViewHolder(PagingRowStateBinding b) {
            super(b.i);
            binding = b;
        }

        /**
         * Reads the current data source out of the factory's dataSourceLiveData; retryAction is
         * null after a successful load, so the tap then does nothing.
         */
        public static void onRetryClicked(FeedPublicationsListener listener,
                                          View button) {
            if (listener != null) {
                FeedPublicationsFragment fragment = (FeedPublicationsFragment) listener;
                Retryable retryAction = fragment.viewModel.dataSourceFactory.dataSourceLiveData.d().
                        retryAction;
                if (retryAction != null) {
                    retryAction.retry();
                }
            }
        }
    }
}
