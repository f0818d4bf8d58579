/*
 * Builds the paged list of feed items from FeedPublicationsDataSourceFactory, with pages of 10
 * fetched on the network executor. It exposes the current data source's initial and after-load
 * states as LiveData that follow whichever source the factory created last. It also holds the
 * RxJava disposables for like requests and the media items waiting for storage permission.
 */
package app.feed.publications;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import d.q.p_2;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import io.reactivex.disposables.CompositeDisposable;

import app.support.AppExecutors;
import app.ui.LoadResult;

import pt.fenbevio.paae.data.model.MediaItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import timber.log.Timber;

public class FeedPublicationsViewModel extends d.q.a0 {
    public final CompositeDisposable disposables = new CompositeDisposable();

    public LiveData<LoadResult> initialState;

    public LiveData<LoadResult> afterState;

    public LiveData<PagedList<FeedPublicationItem>> pagedList;

    public Executor fetchExecutor;

    public FeedPublicationsDataSourceFactory dataSourceFactory;

    /**
     * Shared with the fragment: filled while a download waits for storage permission, and cleared
     * once the items are enqueued or dropped.
     */
    public List<MediaItem> pendingMediaItems;

    public FeedPublicationsViewModel() {
        super();

        // Executor used to fetch the pages
        fetchExecutor = AppExecutors.getInstance().networkIO;

        pendingMediaItems = new ArrayList<>();

        dataSourceFactory = new FeedPublicationsDataSourceFactory();

        p_2<LoadResult> initialStateMediator = new p_2<>();
        // switchMap re-points to the initialState of each new data source put into
        // dataSourceLiveData, and the mediator forwards every value through setValue.
        initialStateMediator.m(Transformations.switchMap(dataSourceFactory.dataSourceLiveData,
                source -> (LiveData<LoadResult>) InitialStateMapper.INSTANCE.apply(source)), initialStateMediator::setValue);
        initialState = initialStateMediator;

        p_2<LoadResult> afterStateMediator = new p_2<>();
        // Same wiring as above, but for afterState, which the fragment passes to the adapter.
        afterStateMediator.m(Transformations.switchMap(dataSourceFactory.dataSourceLiveData,
                source -> (LiveData<LoadResult>) AfterStateMapper.INSTANCE.apply(source)), afterStateMediator::setValue);
        afterState = afterStateMediator;

        // Page size, prefetch distance and initial load hint are all 10; with placeholders off,
        // the paged list holds only loaded items, so the adapter's load row follows the last one.
        PagedList.Config config = new PagedList.Config.Builder().setPageSize(10).setPrefetchDistance(10)
                .setEnablePlaceholders(false).setInitialLoadSizeHint(10).setMaxSize(Integer.MAX_VALUE).build();
        if (dataSourceFactory == null) {
            throw new IllegalArgumentException("DataSource.Factory must be provided");
        }
        // Key 1 matches the page that loadInitial requests.
        Integer initialLoadKey = 1;
        pagedList = new LivePagedListBuilder<>(dataSourceFactory, config).setInitialLoadKey(initialLoadKey)
                .setFetchExecutor(fetchExecutor).build();
    }

    /**
     * Error handler of the like request sent by the fragment.
     */
    public static void logError(Throwable throwable) {
        Timber.tag("FeedPublicationsVM").e("submitLike() error = [" + throwable + "]");
    }
}
