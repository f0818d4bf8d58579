package app.feed.publications;

import androidx.lifecycle.LiveData;

import d.q.p_2;
import d.v.f_2;
import d.v.i_2;

import h.b.r.a;

import app.support.AppExecutors;
import app.ui.LoadResult;

import pt.fenbevio.paae.data.model.MediaItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Holds the paged list, its load states, and media items waiting for the storage permission.
 */
public class FeedPublicationsViewModel extends d.q.a0 {
    public final a disposables = new a();

    public LiveData<LoadResult> initialState;

    public LiveData<LoadResult> afterState;

    public LiveData<i_2<FeedPublicationItem>> pagedList;

    public Executor fetchExecutor;

    public FeedPublicationsDataSourceFactory dataSourceFactory;

    public List<MediaItem> pendingMediaItems;

    public FeedPublicationsViewModel() {
        super();

        // Executor used to fetch the pages
        fetchExecutor = AppExecutors.getInstance().networkIO;

        pendingMediaItems = new ArrayList<>();

        dataSourceFactory = new FeedPublicationsDataSourceFactory();

        p_2<LoadResult> initialStateMediator = new p_2<>();
        // Fed from dataSourceLiveData with InitialStateMapper, which reads initialState from each
        // published data source.
        initialStateMediator.m(dataSourceFactory.dataSourceLiveData,
                new d.q.z(InitialStateMapper.INSTANCE, initialStateMediator));
        initialState = initialStateMediator;

        p_2<LoadResult> afterStateMediator = new p_2<>();
        // Same wiring as the initial state, reading afterState instead.
        afterStateMediator.m(dataSourceFactory.dataSourceLiveData,
                new d.q.z(AfterStateMapper.INSTANCE, afterStateMediator));
        afterState = afterStateMediator;

        i_2.d_2 config = new i_2.d_2(10, 10, false, 10,
                Integer.MAX_VALUE);
        if (dataSourceFactory == null) {
            throw new IllegalArgumentException("DataSource.Factory must be provided");
        }
        // Must match the first page loadInitial fetches, which is 1.
        Integer initialLoadKey = 1;
        pagedList = new f_2(fetchExecutor,
                initialLoadKey,
                dataSourceFactory,
                config,
                d.c.a.a.a.d_5,
                fetchExecutor).b;
    }

    /**
     * Used for like failures, which is why the message names submitLike.
     */
    public static void logError(Throwable throwable) {
        q.a.a.a("FeedPublicationsVM").b("submitLike() error = [" + throwable + "]");
    }
}
