package app.notifications;

import d.q.r;

import app.client.core.data.action.DataRepository;
import app.ui.LoadResult;
import app.ui.base.BaseViewModel;

import pt.fenbevio.paae.data.model.NotificationDetail;

/**
 * Loads the detail for one fixed newsId and reports the outcome through state.
 */
public class NotificationDetailViewModel extends BaseViewModel {
    public final r<NotificationDetail> detail = new r<>();
    public final String newsId;

    @Override
    public void loadData() {
        q.a.a.a("NotificationDetailViewModel").a("query() called: %s", this);

        DataRepository repository = DataRepository.getInstance();
        String id = this.newsId;
        disposables.c(h.b.l_2.<NotificationDetail>b(emitter -> repository.fetchDetail(id, emitter))
                .c((d) -> state.j(LoadResult.running))
                .i(h.b.v.a.c)
                .e(h.b.q.a.a.a())
                .g((result) -> {

                    // A null or invalid result counts as failed, but it is still published to
                    // detail, so observers can receive null.
                    boolean success = result != null && result.isValid();
                    state.j(success ? LoadResult.success : LoadResult.failed);
                    detail.j(result);
                }, (t) -> {
                    state.j(LoadResult.fromThrowable(t));
                }));
    }

    /**
     * newsId is fixed for the instance's lifetime; instances are created through
     * NotificationDetailViewModelFactory.
     */
    public NotificationDetailViewModel(String newsId) {
        super();
        this.newsId = newsId;
    }

}
