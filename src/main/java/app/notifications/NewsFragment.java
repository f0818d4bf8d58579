/*
 * Shows one news item as a horizontal, page-snapping strip of media and opens a tapped item full
 * screen. P reads the news id from the arguments made by newInstance. It obtains
 * NotificationDetailViewModel through NotificationDetailViewModelFactory, which is how the id
 * reaches the view model's constructor. R builds the strip and hands the media items of each
 * detail value to the adapter. Taps reach onItemClick only between a0 and Y, which set and clear
 * the adapter's click listener.
 */
package app.notifications;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.PagerSnapHelper;

import k.l.AppUtils;

import app.ui.binding.FragmentNewsDetailBinding;
import app.ui.base.BaseAdapter;
import app.ui.base.BaseListFragment;
import o.a.a.h.feed.MediaItemAdapter;
import app.ui.mediaslider.MediaFragment;

import pt.fenbevio.paae.data.model.MediaItem;
import androidx.lifecycle.ViewModelProvider;

public class NewsFragment extends BaseListFragment implements BaseAdapter.ItemClickListener {
    public NotificationDetailViewModel viewModel;
    public MediaItemAdapter adapter;

    @Override
    public void e0(View view, Bundle savedInstanceState) {
        viewModel.start();
    }

    @Override
    public void P(Bundle savedInstanceState) {
        super.P(savedInstanceState);

        adapter = new MediaItemAdapter();

        // A missing news_id argument yields an empty id, which is passed to the factory as is.
        String newsId = AppUtils.getString(i_3, ARG_NEWS_ID, "");

        NotificationDetailViewModelFactory factory = new NotificationDetailViewModelFactory(newsId);
        // The factory lets the view model be built with the news id as a constructor argument.
        viewModel = new ViewModelProvider(this, factory)
                .get(NotificationDetailViewModel.class);
    }

    @Override
    public View R(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentNewsDetailBinding binding = FragmentNewsDetailBinding.inflate(inflater, container, false);
        binding.I(this);
        binding.setViewModel(viewModel);

        RecyclerView recyclerView = binding.recyclerView;
        MediaItemAdapter adapter1 = adapter;

        // A null recyclerView stops view creation with IllegalArgumentException.
        if (recyclerView == null) {
            throw new IllegalArgumentException("invalid recycler view ID!");
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(v(), RecyclerView.HORIZONTAL, false));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter1);
            // SnapHelper.attachToRecyclerView throws IllegalStateException when a different
            // OnFlingListener is already set, so the helper is attached only when none is present.
            if (recyclerView.getOnFlingListener() == null) {
                new PagerSnapHelper().attachToRecyclerView(recyclerView);
            }

            binding.pageIndicator.attachTo(recyclerView);

        }

        // Each detail value replaces the strip's items with its media list.
        viewModel.detail.f(F(), (detail) -> adapter.setItems(detail.getMediaItems()));

        return binding.i;
    }

    @Override
    public void Y() {
        adapter.clickListener = null;
        // marks the lifecycle callback as handled
        H = true;
    }


    @Override
    public void a0() {
        H = true;
        setupToolbar();
        showMessage(pt.fenbevio.oceanus.R.string.title_news);

        adapter.clickListener = this;
    }

    @Override
    public void onItemClick(Object item) {
        // The cast relies on the adapter holding MediaItem rows. The URL and type go to
        // MediaFragment.newInstance, and the result is placed in R.id.container under the tag
        // FullScreenMediaFragment.
        MediaItem mediaItem = (MediaItem) item;
        replaceFragment(MediaFragment.newInstance(mediaItem.getMediaUrl(), mediaItem.getMediaType()),
                pt.fenbevio.oceanus.R.id.container, "FullScreenMediaFragment");
    }


    public static NewsFragment newInstance(String newsId) {
        Bundle args = new Bundle();
        args.putString(ARG_NEWS_ID, newsId);

        NewsFragment fragment = new NewsFragment();
        fragment.o0(args);

        return fragment;
    }

    private static final String ARG_NEWS_ID = "news_id";
}
