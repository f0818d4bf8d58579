/*
 * Robolectric tests of downloading publication pictures through the system DownloadManager, each
 * against a school server that setUp starts and tearDown stops. openSlider taps a picture of the
 * first feed post to open the full-screen slider. requested reads what MediaFilesDownloader has
 * queued, and finishDownloads completes those downloads by setting shadow statuses and sending the
 * completion broadcast the app listens for. The tests cover download from the slider menu, from
 * the feed row, and the permission request made when storage access is not granted. Snackbar texts
 * are checked with shows.
 */
package app.ui.mediaslider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import androidx.viewpager2.widget.ViewPager2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.feed.publications.FeedJobsTest;
import app.files.MediaFilesDownloader;
import app.ui.binding.FeedItemBinding;
import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.App;
import pt.fenbevio.paae.AppTestSupport;
import pt.fenbevio.paae.ui.MainActivity;
import schoolserver.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class MediaSliderJobTest {
    private SchoolServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The picture at the position of the first feed row (post 1) opens the slider. */
    static FullScreenMediaSliderFragment openSlider(ActivityController<MainActivity> main, int position) {
        FeedItemBinding row = FeedJobsTest.row(FeedJobsTest.openFeed(main), 0);
        row.mediaList.scrollToPosition(position);
        AppTestSupport.waitUntil("the picture", () -> row.mediaList.findViewHolderForAdapterPosition(position) != null);
        row.mediaList.findViewHolderForAdapterPosition(position).itemView.performClick();
        return FeedJobsTest.shown(main, FullScreenMediaSliderFragment.class);
    }

    /** Media URL -> target file of each download now queued by the app. */
    static Set<String> requested() {
        ShadowDownloadManager shadow = shadowOf((DownloadManager) App.application.getSystemService(Context.DOWNLOAD_SERVICE));
        Set<String> requested = new HashSet<>();
        for (long id : MediaFilesDownloader.getInstance().pendingDownloads.keySet()) {
            ShadowDownloadManager.ShadowRequest request = shadowOf(shadow.getRequest(id));
            requested.add(request.getUri() + " -> " + new File(request.getDestination().getPath()));
        }
        return requested;
    }

    /** The system ends the queued downloads with these statuses, in order. */
    static void finishDownloads(int... statuses) {
        ShadowDownloadManager shadow = shadowOf((DownloadManager) App.application.getSystemService(Context.DOWNLOAD_SERVICE));
        List<Long> ids = new ArrayList<>(MediaFilesDownloader.getInstance().pendingDownloads.keySet());
        for (int i = 0; i < ids.size(); i++) {
            shadowOf(shadow.getRequest(ids.get(i))).setStatus(statuses[i]);
            App.application.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                    .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, ids.get(i)));
        }
    }

    /** Whether a snackbar with the string shows in the activity. */
    static boolean shows(ActivityController<MainActivity> main, int text) {
        return FeedJobsTest.showsText(main.get().getWindow().getDecorView(), main.get().getString(text));
    }

    /**
     * The second picture of post 1 opens the slider on that picture; the menu downloads both
     * pictures to Pictures/PAAE. A batch ends with the snackbar of its last download's status.
     */
    @Test
    public void opensAndDownloadsPublicationMedia() {
        // Granting the permission up front lets the menu action queue downloads; the last test
        // shows that without it a permission request is made instead.
        shadowOf(App.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<MainActivity> main = AppTestSupport.openMain();
        FullScreenMediaSliderFragment slider = openSlider(main, 1);
        ViewPager2 pager = slider.getView().findViewById(R.id.media_items_pager);
        // Post 1 has two pictures, and tapping the second one (position 1) opens the pager on
        // index 1.
        assertEquals(2, pager.getAdapter().getItemCount());
        assertEquals(1, pager.getCurrentItem());

        shadowOf(main.get()).clickMenuItem(R.id.action_media_download);
        AppTestSupport.waitUntil("the started snackbar", () -> shows(main, R.string.feed_pub_image_download_stated));
        // Destinations are under the public Pictures directory in a PAAE folder, e.g.
        // ".../Pictures/PAAE/feed-ciencia-1.png".
        String pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath();
        assertEquals(Set.of(server.baseUrl() + "media/feed-ciencia-1.png -> " + pictures + "/PAAE/feed-ciencia-1.png",
                server.baseUrl() + "media/feed-ciencia-2.png -> " + pictures + "/PAAE/feed-ciencia-2.png"), requested());
        finishDownloads(DownloadManager.STATUS_SUCCESSFUL, DownloadManager.STATUS_SUCCESSFUL);
        AppTestSupport.waitUntil("the success snackbar", () -> shows(main, R.string.feed_pub_image_download_success));
        // After both completion broadcasts the downloader holds no pending ids, so the next batch
        // starts from an empty map.
        assertTrue(MediaFilesDownloader.getInstance().pendingDownloads.isEmpty());

        shadowOf(main.get()).clickMenuItem(R.id.action_media_download);
        // In this batch the last status is a failure, so the failure snackbar shows even though
        // one download succeeded.
        finishDownloads(DownloadManager.STATUS_SUCCESSFUL, DownloadManager.STATUS_FAILED);
        AppTestSupport.waitUntil("the failure snackbar", () -> shows(main, R.string.feed_pub_image_download_failed));
    }

    /** The download image on a feed row queues all media of that post. */
    @Test
    public void feedRowDownloadsThePostMedia() {
        shadowOf(App.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Tapping the row's avatarImage queues both pictures of the post without opening the
        // slider.
        FeedJobsTest.row(FeedJobsTest.openFeed(AppTestSupport.openMain()), 0).avatarImage.performClick();
        String pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath();
        assertEquals(Set.of(server.baseUrl() + "media/feed-ciencia-1.png -> " + pictures + "/PAAE/feed-ciencia-1.png",
                server.baseUrl() + "media/feed-ciencia-2.png -> " + pictures + "/PAAE/feed-ciencia-2.png"), requested());
    }

    /** Without the storage permission the download asks for it (code 110) and queues nothing. */
    @Test
    public void downloadAsksForTheStoragePermission() {
        ActivityController<MainActivity> main = AppTestSupport.openMain();
        openSlider(main, 0);
        shadowOf(main.get()).clickMenuItem(R.id.action_media_download);
        ShadowActivity.PermissionsRequest asked = shadowOf(main.get()).getLastRequestedPermission();
        // The code is compared with the literal 110 the app uses for this request.
        assertEquals(110, asked.requestCode);
        assertEquals(List.of(Manifest.permission.WRITE_EXTERNAL_STORAGE), List.of(asked.requestedPermissions));
        // A request count of zero shows that asking for the permission did not also start a
        // download.
        assertEquals(0, shadowOf((DownloadManager) App.application.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
    }
}
