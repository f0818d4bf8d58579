/*
 * Tests the publications feed against a local school server: paged loading, like toggling, and the
 * states for a failing or empty first page and for a failing later page. The static helpers wait
 * for the feed fragment, return bound rows, and read a publication back through a separate
 * repository request. The seed helpers reach the server's private data by reflection, and tests
 * edit it in place to make later answers fail or come back empty. Tests that break the seed
 * restore it before going on.
 */
package app.feed.publications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static pt.fenbevio.paae.AppTestSupport.findList;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import app.data.action.PaaeRepository;
import app.ui.LoadResult;
import app.ui.binding.FeedItemBinding;
import app.ui.binding.PagingRowStateBinding;
import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.AppTestSupport;
import pt.fenbevio.paae.data.model.feed.FeedPublication;
import pt.fenbevio.paae.ui.MainActivity;
import schoolserver.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class FeedJobsTest {
    private SchoolServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The fragment shown in MainActivity's container once it is of the given class. */
    public static <T extends Fragment> T shown(ActivityController<MainActivity> main, Class<T> type) {
        // Polls until the container holds a fragment of this class, so a fragment shown earlier in
        // the container is skipped. The fragment is then looked up again, because the lambda's
        // result is only a boolean.
        AppTestSupport.waitUntil(type.getSimpleName(), () -> type.isInstance(
                main.get().getSupportFragmentManager().findFragmentById(R.id.container)));
        return type.cast(main.get().getSupportFragmentManager().findFragmentById(R.id.container));
    }

    /** Logs in, opens MainActivity and waits for the feed's first rows. */
    public static FeedPublicationsFragment openFeed(ActivityController<MainActivity> main) {
        FeedPublicationsFragment feed = shown(main, FeedPublicationsFragment.class);
        // A child count above zero means at least one row has been laid out, not merely that data
        // arrived.
        AppTestSupport.waitUntil("the first rows", () -> findList(feed.getView()).getChildCount() > 0);
        return feed;
    }

    /** The binding of the feed row at the position, scrolled into view. */
    public static FeedItemBinding row(FeedPublicationsFragment feed, int position) {
        RecyclerView list = findList(feed.getView());
        // The holder exists only once the row is laid out, hence the scroll and the wait. The cast
        // assumes the position holds a publication and not the load-state row.
        list.scrollToPosition(position);
        AppTestSupport.waitUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return (FeedItemBinding) ((FeedPublicationsAdapter.FeedPublicationViewHolder)
                list.findViewHolderForAdapterPosition(position)).binding;
    }

    /** The publication as the server now has it (a second request, page by page). */
    public static FeedPublication onServer(String id) {
        // Scans pages 1 and 2 only, in order, with a fresh blocking request per page. A like
        // toggled a moment ago shows here as the server stores it, independent of the row's own
        // state.
        for (int page = 1; page <= 2; page++) {
            for (FeedPublication post : PaaeRepository.getInstance().fetchFeedPublications(page).blockingGet().getPosts()) {
                if (post.getId().equals(id)) {
                    return post;
                }
            }
        }
        throw new AssertionError("no publication " + id);
    }

    /** Whether a shown TextView under the view has the text. */
    public static boolean showsText(View view, String text) {
        // isShown also requires every ancestor to be visible. The search is depth-first and stops
        // at the first match, so a hidden copy of the text never counts.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The stand-in's own seed (read by reflection), so a test can make the server's answers fail
     * (a publication without its likes array makes the server answer 500) or empty, and mend them.
     */
    public static JsonObject seed(SchoolServer server) throws ReflectiveOperationException {
        // Reads the server's private "data" field, then that object's "seed" field. A renamed
        // field throws NoSuchFieldException, which these helpers declare.
        Field dataField = SchoolServer.class.getDeclaredField("data");
        dataField.setAccessible(true);
        Object data = dataField.get(server);
        Field seedField = data.getClass().getDeclaredField("seed");
        seedField.setAccessible(true);
        return (JsonObject) seedField.get(data);
    }

    public static JsonObject seedPost(SchoolServer server, String id) throws ReflectiveOperationException {
        // Compares ids as strings against the seed's "feed" array and returns the live JSON
        // object, so edits to it reach the seed itself.
        for (JsonElement post : seed(server).getAsJsonArray("feed")) {
            if (post.getAsJsonObject().get("id").getAsString().equals(id)) {
                return post.getAsJsonObject();
            }
        }
        throw new AssertionError("no publication " + id);
    }

    @Test
    public void readsTheFeedPageByPage() {
        FeedPublicationsFragment feed = openFeed(AppTestSupport.openMain());
        FeedItemBinding first = row(feed, 0);
        assertEquals("Secretaria da Escola", first.itemAuthorName.getText().toString());
        // the HTML body as plain text
        assertEquals("Começa hoje a Semana da Ciência! Visitem os laboratórios abertos no bloco B.",
                first.descriptionText.getText().toString().trim());
        assertEquals("2 gostos", first.itemLikeCount.getText().toString());
        assertEquals("1", first.itemCommentCount.getText().toString());
        assertEquals(View.VISIBLE, first.pageIndicator.getVisibility());
        // Two media items, which also makes the page indicator above visible.
        assertEquals(2, first.mediaList.getAdapter().getItemCount());
        // page 1 has 6 posts; reaching its end loads page 2 (the last), and the load-state row goes away
        AppTestSupport.waitUntil("the second page", () -> feed.adapter.getItemCount() == 8);
        FeedItemBinding last = row(feed, 7);
        assertEquals("Secretaria da Escola", last.itemAuthorName.getText().toString());
        assertEquals("4 gostos", last.itemLikeCount.getText().toString());
    }

    /** Rows 0 (post 1: with media, not liked) and 1 (post 2: no media, liked by the guardian). */
    @Test
    public void likesAndUnlikesPublications() {
        FeedPublicationsFragment feed = openFeed(AppTestSupport.openMain());
        for (int position : new int[] {0, 1}) {
            FeedItemBinding row = row(feed, position);
            String id = row.publication.publication.getId();
            // Two separate requests give the baseline state and count before any tap.
            boolean liked = onServer(id).isLiked();
            int count = onServer(id).getLikesCount();
            for (int tap = 0; tap < 2; tap++) {
                row.itemLikeImage.performClick();
                // The first tap flips the state and the second restores it. For example, liked
                // true gives false after tap 0 and true after tap 1.
                boolean now = liked ^ (tap == 0);
                AppTestSupport.waitUntil("the toggle on the server", () -> onServer(id).isLiked() == now);
                // For example, count 2 and not liked expects 3 after the first tap and 2 after the
                // second. Count 1 and liked expects 0, then 1.
                int expected = tap == 0 ? (liked ? count - 1 : count + 1) : count;
                assertEquals(expected, onServer(id).getLikesCount());
                // The row's observable fields must match the server, not only the server's answer.
                assertEquals(expected, row.publication.likesCount.get());
                assertEquals(now, row.publication.liked.get());
                // A zero count hides the label, so its text is checked only when it is shown.
                assertEquals(expected == 0 ? View.GONE : View.VISIBLE, row.itemLikeCount.getVisibility());
                if (expected > 0) {
                    assertEquals(expected + (expected == 1 ? " gosto" : " gostos"), row.itemLikeCount.getText().toString());
                }
            }
        }
    }

    /** A failing first page shows the error state, an empty one the no-results state; the list stays hidden. */
    @Test
    public void firstPageErrorAndEmptinessShowAsTheScreenState() throws Exception {
        JsonObject first = seedPost(server, "1");
        // The removed element is kept so it can be put back. Until then, page 1 contains post 1
        // without likes and fails.
        JsonElement likes = first.remove("likes");
        ActivityController<MainActivity> main = AppTestSupport.openMain();
        FeedPublicationsFragment feed = shown(main, FeedPublicationsFragment.class);
        AppTestSupport.waitUntil("the error state", () -> showsText(feed.getView(), main.get().getString(R.string.state_error)));
        assertEquals(View.GONE, findList(feed.getView()).getVisibility());
        // The first activity is torn down before a second one is opened on the same server.
        main.pause().stop().destroy();

        // Restores the likes, then replaces the whole feed with an empty array, so the next first
        // page succeeds but has no posts.
        first.add("likes", likes);
        seed(server).add("feed", new JsonArray());
        ActivityController<MainActivity> again = AppTestSupport.openMain();
        FeedPublicationsFragment empty = shown(again, FeedPublicationsFragment.class);
        AppTestSupport.waitUntil("the no-results state", () -> showsText(empty.getView(), again.get().getString(R.string.state_no_results)));
        assertEquals(View.GONE, findList(empty.getView()).getVisibility());
        // the second start's requests, answered after the reset, would reach the next test
        AppTestSupport.waitForBackgroundWork();
    }

    /** A failing later page shows the load-state row with a retry button, which loads the page again. */
    @Test
    public void laterPageErrorShowsTheRetryRow() throws Exception {
        // Post 8 sits on page 2, so page 1 loads and only the later page fails.
        JsonObject last = seedPost(server, "8");
        JsonElement likes = last.remove("likes");
        FeedPublicationsFragment feed = openFeed(AppTestSupport.openMain());
        AppTestSupport.waitUntil("the failed page", () -> feed.adapter.loadState != null
                && feed.adapter.loadState.status == LoadResult.Status.FAILED);
        // Six posts plus the load-state row at position 6.
        assertEquals(7, feed.adapter.getItemCount());
        RecyclerView list = findList(feed.getView());
        list.scrollToPosition(6);
        AppTestSupport.waitUntil("the load-state row", () -> list.findViewHolderForAdapterPosition(6) != null);
        // Position 6 is the load-state row, so the holder is cast to the load-state type.
        PagingRowStateBinding state = ((FeedPublicationsAdapter.LoadStateViewHolder) list.findViewHolderForAdapterPosition(6)).binding;
        assertTrue(showsText(state.rootLayout, feed.getString(R.string.state_error)));
        assertEquals(View.VISIBLE, state.retryButton.getVisibility());

        // The seed is restored before the retry so that the reload succeeds.
        last.add("likes", likes);
        state.retryButton.performClick();
        // Both counts are required: the item count alone could include a load-state row, while a
        // current list of 8 with 8 items means all posts are shown and no extra row.
        AppTestSupport.waitUntil("the second page", () -> feed.adapter.getItemCount() == 8
                && feed.adapter.getCurrentList().size() == 8);
        // Row 7 is post 8 again, with its restored likes.
        assertEquals("4 gostos", row(feed, 7).itemLikeCount.getText().toString());
    }
}
