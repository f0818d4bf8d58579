/*
 * Loads one news item's detail from PaaeRepository by the id fixed at construction, which is why
 * NotificationDetailViewModelFactory must supply it. loadData passes LoadResult.running to state
 * on subscription, fetches on the io scheduler and delivers on the main thread. A fetch error is
 * mapped through LoadResult.fromThrowable.
 */
package app.notifications;

import d.q.r;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.data.action.PaaeRepository;
import app.ui.LoadResult;
import app.ui.base.BaseViewModel;

import pt.fenbevio.paae.data.model.NotificationDetail;
import timber.log.Timber;

public class NotificationDetailViewModel extends BaseViewModel {
    public final r<NotificationDetail> detail = new r<>();
    public final String newsId;

    @Override
    public void loadData() {
        Timber.tag("NotificationDetailViewModel").d("query() called: %s", this);

        PaaeRepository repository = PaaeRepository.getInstance();
        String id = this.newsId;
        disposables.add(Single.<NotificationDetail>create(emitter -> repository.fetchDetail(id, emitter))
                .doOnSubscribe((d) -> state.j(LoadResult.running))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {

                    // isValid chooses between success and failed. The state is set before detail
                    // receives the result, and detail receives it in both cases.
                    boolean success = result != null && result.isValid();
                    state.j(success ? LoadResult.success : LoadResult.failed);
                    detail.j(result);
                }, (t) -> {
                    state.j(LoadResult.fromThrowable(t));
                }));
    }

    public NotificationDetailViewModel(String newsId) {
        super();
        this.newsId = newsId;
    }

}
