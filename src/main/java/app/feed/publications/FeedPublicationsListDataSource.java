package app.feed.publications;

import androidx.annotation.NonNull;

import d.q.r;
import d.v.g_2;

import h.b.l_2;
import h.b.p_2;

import java.util.List;

import app.data.action.PaaeRepository;
import app.ui.LoadResult;

import pt.fenbevio.paae.data.model.feed.FeedPublication;
import pt.fenbevio.paae.data.model.feed.FeedResponseWrapper;
import pt.fenbevio.paae.data.model.feed.FeedResume;

/**
 * Page-keyed source. Keys are server page numbers starting at 1, and the counters are refreshed
 * from each response's resume.
 */
public class FeedPublicationsListDataSource extends g_2<Integer, FeedPublicationItem> {

    public h.b.r.a disposables;

    public int currentPage;

    public int lastPage;

    public int nextPage;

    public r<LoadResult> initialState;

    public r<LoadResult> afterState;

    public Retryable retryAction;

    public FeedPublicationsListDataSource() {
        disposables = new h.b.r.a();
        initialState = new r<>();
        afterState = new r<>();
    }

    @Override
    public void loadInitial(@NonNull g_2.e_2<Integer> params,
                            @NonNull g_2.c_2<Integer, FeedPublicationItem> callback) {
        // The first page is always 1, whatever params hold.
        int initialPage = 1;
        q.a.a.a("FeedPublicationsListDS").a("loadInitial() called with: params = [" + params + "]" +
                ", callback = [" + callback + "]");

        // mapInitialResponse updates the page counters before any item is delivered, so nextPage
        // is ready for the callback.
        l_2<List<FeedPublication>> feedPublications =
                PaaeRepository.getInstance().fetchFeedPublications(initialPage)
                        .c(d -> initialState.j(LoadResult.running))
                        .i(h.b.v.a.c)
                        .d(this::mapInitialResponse);

        // Each post is wrapped in a FeedPublicationItem, preserving order.
        h.b.t.d_2<List<FeedPublication>, p_2<List<FeedPublicationItem>>> mapper =
                posts -> h.b.f_2.h(posts).i(FeedPublicationItem::new).m();
        h.b.u.b.b.a(mapper, "mapper is null");
        l_2<List<FeedPublicationItem>> feedPublicationItems =
                new h.b.u.e.c.d_2<>(feedPublications, mapper);

        h.b.r.b disposable = feedPublicationItems.g(feedPublicationWrappers ->
                        onInitialLoaded(callback, feedPublicationWrappers),
                throwable -> {
                    // A retry reruns the same load with the same params and callback.
                    retryAction = () -> loadInitial(params, callback);
                    initialState.j(LoadResult.fromThrowable(throwable));
                });

        disposables.c(disposable);
    }

    @Override
    public void i(@NonNull g_2.f_2<Integer> params,
                  @NonNull g_2.a<Integer, FeedPublicationItem> callback) {

        // Stops past the last page. With 3 total pages, after page 3 nextPage is 4 > 3, and the
        // callback is never invoked.
        if (nextPage > lastPage) {
            q.a.a.a("FeedPublicationsListDS").a("loadAfter() already on last page!");
            return;
        }

        q.a.a.a("FeedPublicationsListDS").a("loadAfter() called with: params = [" + params + "]" +
                ", callback = [" + callback + "]");

        l_2<List<FeedPublication>> feedPublications =
                PaaeRepository.getInstance().fetchFeedPublications(params.a)
                        .c(d -> afterState.j(LoadResult.running))
                        .i(h.b.v.a.c)
                        .d(this::mapAfterResponse);

        h.b.t.d_2<List<FeedPublication>, p_2<List<FeedPublicationItem>>> mapper =
                posts -> h.b.f_2.h(posts).i(FeedPublicationItem::new).m();
        h.b.u.b.b.a(mapper, "mapper is null");
        l_2<List<FeedPublicationItem>> feedPublicationItems =
                new h.b.u.e.c.d_2<>(feedPublications, mapper);

        h.b.r.b disposable = feedPublicationItems.g(feedPublicationItems1 ->
                        onAfterLoaded(callback, feedPublicationItems1),
                throwable -> {
                    retryAction = () -> i(params, callback);

                    afterState.j(LoadResult.fromThrowable(throwable));
                });

        disposables.c(disposable);
    }

    /**
     * The server reports the page it returned. For example, page 2 of 5 gives nextPage 3 and
     * lastPage 5.
     */
    public List<FeedPublication> mapInitialResponse(FeedResponseWrapper wrapper) {
        FeedResume resume = wrapper.getResume();

        currentPage = resume.getPage();
        nextPage = currentPage + 1;
        lastPage = resume.getTotalPages();

        return wrapper.getPosts();
    }

    public void onInitialLoaded(g_2.c_2<Integer, FeedPublicationItem> callback,
                                List<FeedPublicationItem> feedPublications) {
        retryAction = null;
        // An empty first page reports noResults rather than success.
        initialState.j(feedPublications.isEmpty() ? LoadResult.noResults
                : LoadResult.success);
        // A null previous key means nothing is loaded before page 1.
        callback.a(feedPublications, null, nextPage);
    }

    public List<FeedPublication> mapAfterResponse(FeedResponseWrapper wrapper) {
        FeedResume resume = wrapper.getResume();

        currentPage = resume.getPage();
        nextPage = currentPage + 1;
        lastPage = resume.getTotalPages();

        return wrapper.getPosts();
    }

    public void onAfterLoaded(g_2.a<Integer, FeedPublicationItem> callback,
                              List<FeedPublicationItem> feedPublications) {
        // Cleared on success, so the retry button does nothing until the next failure.
        retryAction = null;
        // Later pages report only success, even when empty.
        afterState.j(LoadResult.success);
        callback.a(feedPublications, nextPage);
    }
}
