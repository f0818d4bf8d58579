package app.feed.publications;

import d.q.r;
import d.v.e_2;

public class FeedPublicationsDataSourceFactory extends e_2.a<Integer, FeedPublicationItem> {
    public FeedPublicationsListDataSource dataSource;
    public r<FeedPublicationsListDataSource> dataSourceLiveData;

    public FeedPublicationsDataSourceFactory() {
        dataSourceLiveData = new r<>();
    }

    @Override
    public e_2<Integer, FeedPublicationItem> create() {
        // A new source per call, published so the state mappers and the retry button follow the
        // latest instance.
        dataSource = new FeedPublicationsListDataSource();
        dataSourceLiveData.j(dataSource);
        return dataSource;
    }
}
