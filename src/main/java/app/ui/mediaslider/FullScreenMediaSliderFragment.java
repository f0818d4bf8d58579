/*
 * Shows a list of media items in a swipeable ViewPager2 pager that opens at the selected item, and
 * downloads the items from an options-menu action. The arguments built by newInstance carry the
 * list and the selected item, and onCreateView reads them back and hands the list to
 * MediaPagerAdapter. A download needs the write-storage permission. With it, the fragment joins
 * MediaFilesDownloader's listeners and enqueues the items. Without it, the fragment asks, and
 * request code 110 routes the answer back to requestDownload. A denial offers the app settings
 * screen and sets permissionPending, which a0() checks on resume. Downloader callbacks show
 * coloured snackbars.
 */
package app.ui.mediaslider;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

import app.files.MediaFilesDownloader;
import app.ui.base.BaseFragment;
import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.data.model.MediaItem;
import timber.log.Timber;

public class FullScreenMediaSliderFragment extends BaseFragment implements MediaFilesDownloader.DownloadListener {


    /**
     * Set in onCreateView from the arguments; it becomes an empty list when none were passed, so
     * it is not null after that point.
     */
    public List<MediaItem> mediaItems;

    public FullScreenMediaSliderFragment() {
        // Required empty public constructor
    }

    public static FullScreenMediaSliderFragment newInstance(List<MediaItem> mediaItems, MediaItem selectedMediaItem) {
        final Bundle args = new Bundle();
        args.putParcelable("selected_media_item", selectedMediaItem);
        // Copied into an ArrayList because putParcelableArrayList takes that type, so any List can
        // be passed in.
        args.putParcelableArrayList("media_items", new ArrayList<>(mediaItems));

        FullScreenMediaSliderFragment fragment = new FullScreenMediaSliderFragment();
        fragment.o0(args);
        return fragment;
    }

    public final void requestDownload() {
        if (hasPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
            MediaFilesDownloader.getInstance().listeners.add(this);
            MediaFilesDownloader.getInstance().enqueueDownloads(mediaItems);
        } else {
            // Request code 110 is the one onRequestPermissionsResult looks for to retry
            // requestDownload once the permission is granted.
            requestPermission("android.permission.WRITE_EXTERNAL_STORAGE", R.string.feed_pub_image_download_permission_rationale_external_storage, 110, getView());
        }
    }

    @Override
    public void P(Bundle savedInstanceState) {
        super.P(savedInstanceState);

        // Enable the options menu and refresh it when already shown
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.full_screen_media_slider_fragment, container, false);

        ViewPager2 viewPagerSlider = view.findViewById(R.id.media_items_pager);


        mediaItems = getArguments() != null ? getArguments().getParcelableArrayList("media_items") : null;
        if (mediaItems == null) {
            mediaItems = new ArrayList<>();
        }

        MediaItem selectedMediaItem = getArguments() != null ? getArguments().getParcelable("selected_media_item") : null;
        // indexOf gives -1 when the selected item is null or not in the list; Math.max turns that
        // into page 0, the first item.
        int startingIndex = mediaItems.indexOf(selectedMediaItem);

        viewPagerSlider.setAdapter(new MediaPagerAdapter(this, mediaItems));
        // false jumps straight to the page without a scroll animation.
        viewPagerSlider.setCurrentItem(Math.max(startingIndex, 0), false);


        return view;
    }

    @Override
    public void Y() {
        if (listener != null) listener.onReset();
        // Drops this fragment from the downloader's listeners so its snackbars stop after this
        // point.
        MediaFilesDownloader.getInstance().listeners.remove(this);
        H = true;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Timber.tag("FullScreenMediaSliderF").d("onRequestPermissionsResult() called with: requestCode = [" + requestCode + "], permissions = [" + permissions + "], grantResults = [" + grantResults + "]");
        if (requestCode == 110) {
            // An empty result array means the request was interrupted; only a log line follows.
            if (grantResults.length <= 0) {
                Timber.tag("FullScreenMediaSliderF").i("onRequestPermissionsResult() User interaction was cancelled.");
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Timber.tag("FullScreenMediaSliderF").i("onRequestPermissionsResult() Permission granted, updates requested, starting location updates");
                requestDownload();
            } else {
                Timber.tag("FullScreenMediaSliderF").d("onRequestPermissionsResult() permission denied");
                showSnackbarAction(getView(), R.string.permission_denied_explanation_external_storage, R.string.permission_denied_open_settings, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Marked before leaving for settings so that a0() starts the download if
                        // the permission is present on return.
                        permissionPending = true;

                        // Build intent to the app's settings screen
                        Intent settingsIntent = new Intent();
                        settingsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", "pt.fenbevio.oceanus", null);
                        settingsIntent.setData(uri);
                        // NEW_TASK opens the settings screen in its own task.
                        settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(settingsIntent);
                    }
                });
            }
        }
    }


    @Override
    public void a0() {
        Timber.tag("FullScreenMediaSliderF").d("onResume() called");

        H = true;

        notifyChildOpen();

        if (listener != null)
            listener.showMessage("");

        if (listener != null) {
            listener.onFinish();
        }

        // The flag is cleared first so later resumes do not enqueue the same items again.
        if (permissionPending && hasPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
            permissionPending = false;
            MediaFilesDownloader.getInstance().listeners.add(this);
            MediaFilesDownloader.getInstance().enqueueDownloads(mediaItems);
        }
    }

    @Override
    public void onDownloadFailed() {
        showColoredSnackbar(getView(), D(R.string.feed_pub_image_download_failed), R.color.error_Color);
    }

    @Override
    public void onDownloadStarted() {
        showColoredSnackbar(getView(), D(R.string.feed_pub_image_download_stated), R.color.grey);
    }

    @Override
    public void onDownloadComplete() {
        showColoredSnackbar(getView(), D(R.string.feed_pub_image_download_success), R.color.success_Color);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Runs because P enabled the options menu; the inflated menu holds the download action
        // that X handles.
        inflater.inflate(R.menu.menu_fullscreen_media, menu);
    }


    @Override
    public boolean X(MenuItem item) {
        if (item.getItemId() == R.id.action_media_download) {
            requestDownload();
        }
        return false;
    }
}
