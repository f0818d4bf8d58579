/*
 * Page-keyed paging source that loads feed publications from PaaeRepository one page number at a
 * time and wraps each one in a FeedPublicationItem. Each response's resume block sets currentPage,
 * nextPage and lastPage. nextPage becomes the key handed to the paging callbacks, and loadAfter
 * stops once it passes lastPage. Progress and results go to initialState for the first page and to
 * afterState for later pages, which the view model follows. On failure, retryAction is set to
 * rerun the same load with the same params and callback, and a success clears it.
 */
package app.feed.publications;

import androidx.annotation.NonNull;
import androidx.paging.PageKeyedDataSource;

import d.q.r;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import app.data.action.PaaeRepository;
import app.ui.LoadResult;

import pt.fenbevio.paae.data.model.feed.FeedPublication;
import pt.fenbevio.paae.data.model.feed.FeedResponseWrapper;
import pt.fenbevio.paae.data.model.feed.FeedResume;
import timber.log.Timber;

public class FeedPublicationsListDataSource extends PageKeyedDataSource<Integer, FeedPublicationItem> {

    /**
     * Holds the subscription of every load made by this source.
     */
    public CompositeDisposable disposables;

    public int currentPage;

    public int lastPage;

    public int nextPage;

    public r<LoadResult> initialState;

    public r<LoadResult> afterState;

    /**
     * Null except after a failed load; the adapter's retry button reads and runs it.
     */
    public Retryable retryAction;

    public FeedPublicationsListDataSource() {
        disposables = new CompositeDisposable();
        initialState = new r<>();
        afterState = new r<>();
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params,
                            @NonNull LoadInitialCallback<Integer, FeedPublicationItem> callback) {
        // The first load always asks for page 1, whatever initial key the builder was given.
        int initialPage = 1;
        Timber.tag("FeedPublicationsListDS").d("loadInitial() called with: params = [" + params + "]" +
                ", callback = [" + callback + "]");

        // doOnSubscribe sits above subscribeOn, so the running state is set on the io thread when
        // the request starts; the map then records the page numbers before items are built.
        Single<List<FeedPublication>> feedPublications =
                PaaeRepository.getInstance().fetchFeedPublications(initialPage)
                        .doOnSubscribe(d -> initialState.j(LoadResult.running))
                        .subscribeOn(Schedulers.io())
                        .map(this::mapInitialResponse);

        // Each FeedPublication becomes a FeedPublicationItem, in the order the server sent them.
        Function<List<FeedPublication>, SingleSource<List<FeedPublicationItem>>> mapper =
                posts -> Observable.fromIterable(posts).map(FeedPublicationItem::new).toList();
        Single<List<FeedPublicationItem>> feedPublicationItems =
                feedPublications.flatMap(mapper);

        Disposable disposable = feedPublicationItems.subscribe(feedPublicationWrappers ->
                        onInitialLoaded(callback, feedPublicationWrappers),
                throwable -> {
                    // The retry reuses these params and this callback, so it completes the same
                    // initial load.
                    retryAction = () -> loadInitial(params, callback);
                    initialState.j(LoadResult.fromThrowable(throwable));
                });

        disposables.add(disposable);
    }

    @Override
    public void loadBefore(@NonNull LoadParams<Integer> params,
                           @NonNull LoadCallback<Integer, FeedPublicationItem> callback) {
        // Pages are only appended; nothing comes before page 1.
    }

    @Override
    public void loadAfter(@NonNull LoadParams<Integer> params,
                          @NonNull LoadCallback<Integer, FeedPublicationItem> callback) {

        // Example: after page 3 of 3, nextPage is 4 and lastPage is 3, so the call returns without
        // using the callback and no further page is requested.
        if (nextPage > lastPage) {
            Timber.tag("FeedPublicationsListDS").d("loadAfter() already on last page!");
            return;
        }

        Timber.tag("FeedPublicationsListDS").d("loadAfter() called with: params = [" + params + "]" +
                ", callback = [" + callback + "]");

        // params.key is the nextPage handed to the previous onResult call.
        Single<List<FeedPublication>> feedPublications =
                PaaeRepository.getInstance().fetchFeedPublications(params.key)
                        .doOnSubscribe(d -> afterState.j(LoadResult.running))
                        .subscribeOn(Schedulers.io())
                        .map(this::mapAfterResponse);

        Function<List<FeedPublication>, SingleSource<List<FeedPublicationItem>>> mapper =
                posts -> Observable.fromIterable(posts).map(FeedPublicationItem::new).toList();
        Single<List<FeedPublicationItem>> feedPublicationItems =
                feedPublications.flatMap(mapper);

        Disposable disposable = feedPublicationItems.subscribe(feedPublicationItems1 ->
                        onAfterLoaded(callback, feedPublicationItems1),
                throwable -> {
                    // Retrying repeats this exact page; afterState carries the error into the
                    // adapter's load-state row.
                    retryAction = () -> loadAfter(params, callback);

                    afterState.j(LoadResult.fromThrowable(throwable));
                });

        disposables.add(disposable);
    }

    /**
     * Example: page 1 of 5 sets currentPage to 1, nextPage to 2 and lastPage to 5.
     */
    public List<FeedPublication> mapInitialResponse(FeedResponseWrapper wrapper) {
        FeedResume resume = wrapper.getResume();

        currentPage = resume.getPage();
        nextPage = currentPage + 1;
        lastPage = resume.getTotalPages();

        return wrapper.getPosts();
    }

    public void onInitialLoaded(LoadInitialCallback<Integer, FeedPublicationItem> callback,
                                List<FeedPublicationItem> feedPublications) {
        retryAction = null;
        // An empty first page is reported as noResults rather than success.
        initialState.j(feedPublications.isEmpty() ? LoadResult.noResults
                : LoadResult.success);
        // The null previous key tells the paging library that nothing comes before this page.
        // nextPage may already exceed lastPage here: a single-page feed gives key 2, which
        // loadAfter then turns away.
        callback.onResult(feedPublications, null, nextPage);
    }

    public List<FeedPublication> mapAfterResponse(FeedResponseWrapper wrapper) {
        FeedResume resume = wrapper.getResume();

        currentPage = resume.getPage();
        nextPage = currentPage + 1;
        lastPage = resume.getTotalPages();

        return wrapper.getPosts();
    }

    public void onAfterLoaded(LoadCallback<Integer, FeedPublicationItem> callback,
                              List<FeedPublicationItem> feedPublications) {
        retryAction = null;
        // Later pages report success even when empty, which removes the adapter's extra row.
        afterState.j(LoadResult.success);
        callback.onResult(feedPublications, nextPage);
    }
}
