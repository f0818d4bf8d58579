/*
 * Robolectric tests of the likes screen that opens when the like count on the first feed row is
 * clicked. Each test runs against its own school server, started before the test and stopped after
 * it. One test reads the names shown in the likes list once it holds two rows. The other removes
 * the likes from the server's seeded post before the click, then expects the error text and a
 * FAILED load status.
 */
package o.a.a.h.feed.likes;

import static org.junit.Assert.assertEquals;
import static pt.fenbevio.paae.AppTestSupport.findList;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.feed.publications.FeedJobsTest;
import app.ui.LoadResult;
import app.ui.binding.FeedItemBinding;
import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.AppTestSupport;
import pt.fenbevio.paae.ui.MainActivity;
import schoolserver.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class LikesJobTest {
    /**
     * Set by setUp and stopped by tearDown, so each test talks to its own server and port.
     */
    private SchoolServer server;

    @Before
    public void setUp() throws Exception {
        // startServer clears the app's singletons and writes this server's URL to base_url, so it
        // has to run before any app code in the test.
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The like count on the first row (post 1, liked by Carlos Mendes and Rui Costa) opens who liked it. */
    @Test
    public void showsWhoLikedAPublication() {
        ActivityController<MainActivity> main = AppTestSupport.openMain();
        FeedItemBinding row = FeedJobsTest.row(FeedJobsTest.openFeed(main), 0);
        row.itemLikeCount.performClick();
        LikesFragment likes = FeedJobsTest.shown(main, LikesFragment.class);
        RecyclerView list = findList(likes.getView());
        // The list fills from a background load, so the test polls until exactly two rows are
        // attached instead of reading the list right after the click.
        AppTestSupport.waitUntil("the likes", () -> list.getChildCount() == 2);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Reads the attached children in screen order, so the assert below checks both the
            // names and their order.
            names.add(((LikeAdapter.LikeViewHolder) list.getChildViewHolder(list.getChildAt(i))).binding.nameText.getText().toString());
        }
        assertEquals(List.of("Carlos Mendes", "Rui Costa"), names);
    }

    /** A failing answer shows the error state. */
    @Test
    public void failedLoadShowsTheErrorState() throws Exception {
        ActivityController<MainActivity> main = AppTestSupport.openMain();
        FeedItemBinding row = FeedJobsTest.row(FeedJobsTest.openFeed(main), 0);
        // The seed is changed only after the feed has been opened and the row bound, so the feed
        // loads normally and only the later likes load sees the post without its likes.
        FeedJobsTest.seedPost(server, "1").remove("likes");
        row.itemLikeCount.performClick();
        LikesFragment likes = FeedJobsTest.shown(main, LikesFragment.class);
        AppTestSupport.waitUntil("the error state", () -> FeedJobsTest.showsText(likes.getView(), likes.getString(R.string.state_error)));
        // Besides the shown text, the view model's state must hold FAILED. The value is read after
        // the wait has idled the main looper, so it is the latest one delivered.
        assertEquals(LoadResult.Status.FAILED, likes.viewModel.state.getValue().status);
    }
}
