/*
 * Shows one media item, with work split over the fragment lifecycle. onCreate reads the URL and
 * type from the arguments newInstance wrote, onCreateView inflates the layout and binds the view
 * model, onViewCreated starts an image load, and onStart and onStop create and release the video
 * player. viewModel.state is the shared load state, written from the fragment and from the
 * player's error callback.
 */
package app.ui.mediaslider;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;

import app.ui.LoadResult;
import app.ui.MediaCache;
import app.ui.base.BaseFragment;
import app.ui.binding.FullScreenMediaFragmentBinding;

import common.util.BundleUtils;

/**
 * One media item on the whole screen (full_screen_media_fragment): an image in the zoomable photo
 * view, or a video ("video" type) in the player, read through MediaCache. It is a page of the media
 * slider and also opens on its own (FullScreenMediaFragment). The load state goes to viewModel.
 */
public class MediaFragment extends BaseFragment {

    public MediaSliderViewModel viewModel;
    public FullScreenMediaFragmentBinding binding;
    public SimpleExoPlayer player;
    public String mediaUrl;
    public String mediaType;

    public static MediaFragment newInstance(String mediaUrl, String mediaType) {
        Bundle args = new Bundle();
        args.putString("media_url", mediaUrl);
        args.putString("media_type", mediaType);

        MediaFragment fragment = new MediaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so each page keeps its own load state across configuration
        // changes.
        viewModel = new ViewModelProvider(this).get(MediaSliderViewModel.class);
        mediaUrl = BundleUtils.getString(getArguments(), "media_url", "");
        mediaType = BundleUtils.getString(getArguments(), "media_type", "");
        viewModel.setMediaType(mediaType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FullScreenMediaFragmentBinding.inflate(inflater, container, false);
        // The view lifecycle owner stops the binding's LiveData observation when the view is
        // destroyed, even if the fragment itself lives on.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any type other than "video", including the empty default, is loaded as an image.
        if (!"video".equals(mediaType)) {
            viewModel.state.postValue(LoadResult.running);
            Glide.with(this).load(mediaUrl)
                    .listener(new MediaRequestListener(this))
                    .into(new DrawableImageTarget(this, binding.photoView));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new player is built on every start because onStop releases it; reads go through
        // MediaCache's data source factory.
        if ("video".equals(mediaType)) {
            player = new SimpleExoPlayer.Builder(requireContext())
                    .setMediaSourceFactory(new DefaultMediaSourceFactory(MediaCache.getInstance().dataSourceFactory))
                    .build();
            player.addListener(new Player.Listener() {
                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    viewModel.state.postValue(LoadResult.fromThrowable(error));
                }
            });
            binding.playerView.setPlayer(player);
            player.setMediaItem(MediaItem.fromUri(mediaUrl));
            player.prepare();
            // Success is posted once prepare has been called, without waiting for the media; a
            // later playback error replaces it through the listener above.
            viewModel.state.postValue(LoadResult.success);
        }
    }

    /**
     * The player lives only while the page is visible.
     */
    @Override
    public void onStop() {
        if (player != null) {
            // The view is detached before release so it never holds a released player, and nulling
            // the field lets the next onStart build a fresh one and makes a repeated stop do
            // nothing.
            binding.playerView.setPlayer(null);
            player.release();
            player = null;
        }
        super.onStop();
    }
}
