/*
 * Paging data source factory that builds a fresh FeedPublicationsListDataSource on each create
 * call, keeps it in dataSource and passes it to dataSourceLiveData, which the view model and the
 * retry button read.
 */
package app.feed.publications;

import d.q.r;
import androidx.paging.DataSource;

public class FeedPublicationsDataSourceFactory extends DataSource.Factory<Integer, FeedPublicationItem> {
    public FeedPublicationsListDataSource dataSource;
    public r<FeedPublicationsListDataSource> dataSourceLiveData;

    public FeedPublicationsDataSourceFactory() {
        dataSourceLiveData = new r<>();
    }

    @Override
    public DataSource<Integer, FeedPublicationItem> create() {
        dataSource = new FeedPublicationsListDataSource();
        dataSourceLiveData.j(dataSource);
        return dataSource;
    }
}
