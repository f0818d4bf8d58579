/*
 * Robolectric tests of a feed post's comment screen, each against a school server that setUp
 * starts and tearDown stops. Each test opens the feed and taps the comment count of its first row
 * to show CommentsFragment. One test reads and posts a comment and checks it in the list, on the
 * server via onServer, and in the feed row's count. One stops the server before sending and checks
 * that the comment is taken back and the count reset. The last test makes the comments request
 * fail and checks the error state.
 */
package o.a.a.h.feed.comments;

import static org.junit.Assert.assertEquals;
import static pt.fenbevio.paae.AppTestSupport.findList;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import app.data.action.PaaeRepository;
import app.feed.publications.FeedJobsTest;
import app.feed.publications.FeedPublicationsFragment;
import o.a.a.h.feed.CommentCounter;
import app.ui.binding.FeedCommentsFragmentBinding;
import app.ui.LoadResult;
import app.ui.binding.FeedItemBinding;
import app.ui.binding.RowFeedCommentBinding;
import io.reactivex.Single;
import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.AppTestSupport;
import pt.fenbevio.paae.data.model.feed.FeedComment;
import pt.fenbevio.paae.ui.MainActivity;
import schoolserver.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class CommentsJobTest {
    private SchoolServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position not laid out, so callers wait
     * for the row before calling this.
     */
    static RowFeedCommentBinding commentRow(RecyclerView list, int position) {
        return ((CommentAdapter.CommentViewHolder) list.findViewHolderForAdapterPosition(position)).binding;
    }

    /**
     * Wraps the repository's emitter-based query in a Single and blocks on it, so the test reads
     * the server's comment list directly. blockingGet rethrows if the query signals an error.
     */
    static List<FeedComment> onServer(String feedId) {
        return Single.<List<FeedComment>>create(emitter -> PaaeRepository.getInstance().queryFeedComments(feedId, emitter)).blockingGet();
    }

    /** The comment count on the first row (post 1, one comment) opens its comments; a written comment is appended and sent. */
    @Test
    public void readsAndWritesComments() {
        ActivityController<MainActivity> main = AppTestSupport.openMain();
        FeedPublicationsFragment feed = FeedJobsTest.openFeed(main);
        FeedItemBinding row = FeedJobsTest.row(feed, 0);
        row.itemCommentCount.performClick();
        CommentsFragment comments = FeedJobsTest.shown(main, CommentsFragment.class);
        FeedCommentsFragmentBinding binding = androidx.databinding.DataBindingUtil.getBinding(comments.getView());
        RecyclerView list = binding.commentList;
        AppTestSupport.waitUntil("the comment", () -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Rui Costa", commentRow(list, 0).authorText.getText().toString());

        binding.commentInput.setText("Vamos visitar o bloco B.");
        binding.sendButton.performClick();
        AppTestSupport.waitUntil("the new comment", () -> list.findViewHolderForAdapterPosition(1) != null);
        assertEquals("Ana Ribeiro", commentRow(list, 1).authorText.getText().toString());
        // The input is cleared once the comment is sent.
        assertEquals("", binding.commentInput.getText().toString());
        // The comment is appended to the list before the server has it, so the server's count is
        // polled until it reaches 2.
        AppTestSupport.waitUntil("the comment on the server", () -> onServer("1").size() == 2);
        assertEquals("Vamos visitar o bloco B.", onServer("1").get(1).getComment());

        main.get().getOnBackPressedDispatcher().onBackPressed();
        FeedPublicationsFragment back = FeedJobsTest.shown(main, FeedPublicationsFragment.class);
        AppTestSupport.waitUntil("the feed again", () -> findList(back.getView()).getChildCount() > 0);
        // Going back shows the feed with the count updated from one to two.
        assertEquals("2", FeedJobsTest.row(back, 0).itemCommentCount.getText().toString());
    }

    /** A comment the server does not take is taken back out of the list and the count, and a bar tells of it. */
    @Test
    public void failedPostIsTakenBackAndTold() {
        ActivityController<MainActivity> main = AppTestSupport.openMain();
        // Bars are recorded from the start so that the error bar shown later is captured even if
        // it is gone again before the assertion.
        List<View> bars = AppTestSupport.recordBars(main.get());
        FeedJobsTest.row(FeedJobsTest.openFeed(main), 0).itemCommentCount.performClick();
        CommentsFragment comments = FeedJobsTest.shown(main, CommentsFragment.class);
        FeedCommentsFragmentBinding binding = androidx.databinding.DataBindingUtil.getBinding(comments.getView());
        RecyclerView list = binding.commentList;
        AppTestSupport.waitUntil("the comment", () -> list.findViewHolderForAdapterPosition(0) != null);
        // The server is stopped after the first comment has loaded, so only the post of the new
        // comment fails.
        server.stop();
        binding.commentInput.setText("Vamos visitar o bloco B.");
        binding.sendButton.performClick();
        AppTestSupport.waitUntil("the error bar", () -> bars.stream().anyMatch(bar -> AppTestSupport.texts(bar).startsWith(comments.getString(R.string.state_error))));
        // The appended comment is removed again, leaving the one loaded comment.
        AppTestSupport.waitUntil("the comment taken back", () -> list.getAdapter().getItemCount() == 1);
        // Pending bindings are run so that the visibility bound to the list reflects the latest
        // state before it is asserted.
        binding.executePendingBindings();
        assertEquals("the list stays", View.VISIBLE, list.getVisibility());
        // After the rollback the shared CommentCounter holds 0 for post "1".
        assertEquals(0, (int) CommentCounter.getInstance().counts.get("1"));
    }

    /** A failing answer shows the error state. */
    @Test
    public void failedLoadShowsTheErrorState() throws Exception {
        ActivityController<MainActivity> main = AppTestSupport.openMain();
        FeedItemBinding row = FeedJobsTest.row(FeedJobsTest.openFeed(main), 0);
        // The post is changed on the server after the feed has loaded, so the feed row still shows
        // and only the comments request is affected.
        FeedJobsTest.seedPost(server, "1").remove("comments");
        row.itemCommentCount.performClick();
        CommentsFragment comments = FeedJobsTest.shown(main, CommentsFragment.class);
        AppTestSupport.waitUntil("the error state", () -> FeedJobsTest.showsText(comments.getView(), comments.getString(R.string.state_error)));
        // Beyond the shown text, the view model's load result is FAILED.
        assertEquals(LoadResult.Status.FAILED, comments.viewModel.state.getValue().status);
    }
}
