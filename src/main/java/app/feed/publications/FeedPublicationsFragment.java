/*
 * Screen that shows the paged feed. It gets the view model and adapter, feeds the view model's
 * paged list and after-load state into the adapter, and acts as the adapter's listener for likes,
 * media downloads and the media slider. Likes go to the repository as an RxJava request kept in
 * the view model's disposables. Downloads need WRITE_EXTERNAL_STORAGE: media waiting for that
 * permission stays in viewModel.pendingMediaItems through the request, a denial and a trip to the
 * app settings screen. It is downloaded by onRequestPermissionsResult or a0 once the permission is
 * held.
 */
package app.feed.publications;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.FeedPublicationsFragmentBinding;
import app.data.action.PaaeRepository;
import app.files.MediaFilesDownloader;
import app.ui.base.BaseListFragment;

import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.data.model.MediaItem;
import pt.fenbevio.paae.data.model.feed.FeedPublication;
import timber.log.Timber;

public class FeedPublicationsFragment extends BaseListFragment
        implements FeedPublicationsAdapter.FeedPublicationsListener,
        MediaFilesDownloader.DownloadListener {
    public FeedPublicationsViewModel viewModel;

    public FeedPublicationsAdapter adapter;

    public FeedPublicationsFragment() {
    }

    public static FeedPublicationsFragment newInstance() { return new FeedPublicationsFragment(); }

    @Override
    public void P(@Nullable Bundle savedInstanceState) {
        super.P(savedInstanceState);

        viewModel = new d.q.b0(this).a(FeedPublicationsViewModel.class);

        adapter = new FeedPublicationsAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FeedPublicationsFragmentBinding binding = FeedPublicationsFragmentBinding.inflate(inflater, container, false);
        binding.I(this);
        binding.setViewModel(viewModel);

        setupRecyclerView(binding.recyclerView, adapter, false);

        // The paged list goes to submitList and the after-load state to setLoadState, which adds,
        // updates or removes the adapter's trailing load-state row.
        viewModel.pagedList.observe(F(), publicationItems -> adapter.submitList(publicationItems));
        viewModel.afterState.observe(F(), loadState -> adapter.setLoadState(loadState));

        return binding.i;
    }

    @Override
    public void onItemClick(FeedPublicationItem clicked) {
        Timber.tag("FeedPublicationsFrag").d("onClick() called with: item = [" + clicked + "]");
    }

    public void likePublication(FeedPublication feedPublication) {
        PaaeRepository repository = PaaeRepository.getInstance();
        String id = feedPublication.getId();
        // The request runs on the io scheduler and its result arrives on the main thread;
        // BooleanConsumer receives success values and logError receives errors.
        Disposable disposable = Single.create(emitter -> repository.submitLike(id, emitter))
                .doOnSubscribe(DisposableConsumer.INSTANCE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BooleanConsumer.INSTANCE::accept, FeedPublicationsViewModel::logError);
        // Kept in the view model's CompositeDisposable rather than dropped.
        viewModel.disposables.add(disposable);
        Timber.tag("FeedPublicationsFrag").d("like() called with: feedPublication = " +
                "[" + feedPublication + "]");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        Timber.tag("FeedPublicationsFrag").d("onRequestPermissionsResult() called with: requestCode " +
                "= [" + requestCode + "], permissions = [" + permissions + "], grantResults = " +
                "[" + grantResults + "]");
        // 110 is the request code that saveMediaItems passes to requestPermission.
        if (requestCode == 110) {
            if (grantResults.length <= 0) {
                viewModel.pendingMediaItems.clear();
                // If user interaction was interrupted, the permission request is cancelled and you
                // receive empty arrays.
                Timber.tag("FeedPublicationsFrag").i("onRequestPermissionsResult() User interaction was cancelled.");
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Timber.tag("FeedPublicationsFrag").i("onRequestPermissionsResult() Permission " +
                        "granted, updates requested, starting location updates");
                // A copy is passed because saveMediaItems clears pendingMediaItems after
                // enqueueing, and that clear must not reach the list handed to the downloader.
                saveMediaItems(new ArrayList<>(viewModel.pendingMediaItems));
            } else {
                // Permission denied.
                Timber.tag("FeedPublicationsFrag").d("onRequestPermissionsResult() permission denied");
                // The items are copied before clearing so the snackbar action can put them back if
                // the user opens settings.
                List<MediaItem> deniedItems = new ArrayList<>(viewModel.pendingMediaItems);
                viewModel.pendingMediaItems.clear();

                showSnackbarAction(getView(),
                        R.string.permission_denied_explanation_external_storage,
                        R.string.permission_denied_open_settings, view -> {
                            // Build intent that displays the App settings screen.
                            permissionPending = true;
                            // Restoring the items and setting permissionPending lets the next a0
                            // call retry the download.
                            viewModel.pendingMediaItems.clear();
                            viewModel.pendingMediaItems.addAll(deniedItems);
                            Intent intent = new Intent();
                            intent.setAction( Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", "pt.fenbevio.oceanus",
                                    null);
                            intent.setData(uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            t0(intent);
                        });

            }
        }

    }

    @Override
    public void a0() {
        super.a0();
        Timber.tag("FeedPublicationsFrag").d("onResume() called");
        notifyRootOpen();
        showMessage(R.string.title_feed);
        // Reattaches the adapter listener that Y clears, so row clicks reach this fragment again.
        adapter.listener = this;
        // Set by the settings action. If the permission is now held the pending items are
        // downloaded; they are cleared either way, and the flag with them.
        if (permissionPending) {
            permissionPending = false;
            // If the permission is still missing, the items are dropped without asking again.
            if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // Registers as a download listener before enqueueing so the DownloadListener
                // callbacks below can show their snackbars.
                MediaFilesDownloader.getInstance().listeners.add(this);
                MediaFilesDownloader.getInstance().enqueueDownloads(
                        new ArrayList<>(viewModel.pendingMediaItems));
            }
            viewModel.pendingMediaItems.clear();
        }
    }

    @Override
    public void Y() {
        super.Y();
        Timber.tag("FeedPublicationsFrag").d("onPause() called");
        // With the listener null, row clicks are ignored until a0 sets it again.
        adapter.listener = null;
    }

    /**
     * Each download callback shows a snackbar with its own message and colour.
     */
    @Override
    public void onDownloadFailed() {

        showColoredSnackbar(getView(),
                D(R.string.feed_pub_image_download_failed), R.color.error_Color);
    }

    @Override
    public void onDownloadStarted() {
        showColoredSnackbar(getView(),
                D(R.string.feed_pub_image_download_stated), R.color.grey);
    }

    @Override
    public void onDownloadComplete() {
        showColoredSnackbar(getView(),
                D(R.string.feed_pub_image_download_success), R.color.success_Color);
    }

    /**
     * Downloads at once when the permission is held. Otherwise the items wait in pendingMediaItems
     * and permission is requested with code 110, which onRequestPermissionsResult matches.
     * Repeated taps while waiting add the same items again.
     */
    public final void saveMediaItems(List<MediaItem> mediaItems) {
        if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            MediaFilesDownloader.getInstance().listeners.add(this);
            MediaFilesDownloader.getInstance().enqueueDownloads(mediaItems);
            // Clearing here also empties items left over from an earlier permission round.
            viewModel.pendingMediaItems.clear();
        } else {
            viewModel.pendingMediaItems.addAll(mediaItems);
            requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    R.string.feed_pub_image_download_permission_rationale_external_storage, 110,
                    getView());
        }
    }
}
