package app.ui.mediaslider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDownloadManager;

import java.util.HashSet;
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
        MediaFilesDownloader.instance = null;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The second picture of post 1 opens the slider on that picture; the menu downloads both pictures. */
    @Test
    public void opensAndDownloadsPublicationMedia() {
        shadowOf(App.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<MainActivity> main = AppTestSupport.openMain();
        FeedItemBinding row = FeedJobsTest.row(FeedJobsTest.openFeed(main), 0);
        row.mediaList.scrollToPosition(1);
        AppTestSupport.waitUntil("the second picture", () -> row.mediaList.findViewHolderForAdapterPosition(1) != null);
        row.mediaList.findViewHolderForAdapterPosition(1).itemView.performClick();
        FullScreenMediaSliderFragment slider = FeedJobsTest.shown(main, FullScreenMediaSliderFragment.class);
        ViewPager2 pager = slider.getView().findViewById(R.id.media_items_pager);
        assertEquals(2, pager.getAdapter().getItemCount());
        assertEquals(1, pager.getCurrentItem());

        slider.X(new RoboMenuItem(R.id.action_media_download));
        AppTestSupport.waitUntil("the started snackbar", () -> shows(main, R.string.feed_pub_image_download_stated));
        DownloadManager downloads = (DownloadManager) App.application.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = shadowOf(downloads);
        Set<Long> ids = new HashSet<>(MediaFilesDownloader.getInstance().pendingDownloads.keySet());
        Set<String> requested = new HashSet<>();
        for (long id : ids) {
            ShadowDownloadManager.ShadowRequest request = shadowOf(shadow.getRequest(id));
            requested.add(request.getUri() + " -> " + new java.io.File(request.getDestination().getPath()));
        }
        String pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath();
        assertEquals(Set.of(server.baseUrl() + "media/feed-ciencia-1.png -> " + pictures + "/PAAE/feed-ciencia-1.png",
                server.baseUrl() + "media/feed-ciencia-2.png -> " + pictures + "/PAAE/feed-ciencia-2.png"), requested);

        // the system reports both downloads done: the batch ends with the success snackbar
        for (long id : ids) {
            shadowOf(shadow.getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
            App.application.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                    .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        }
        AppTestSupport.waitUntil("the success snackbar", () -> shows(main, R.string.feed_pub_image_download_success));
        assertTrue(MediaFilesDownloader.getInstance().pendingDownloads.isEmpty());
    }

    /** Whether a snackbar with the string shows in the activity. */
    static boolean shows(ActivityController<MainActivity> main, int text) {
        return hasText(main.get().getWindow().getDecorView(), main.get().getString(text));
    }

    static boolean hasText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
