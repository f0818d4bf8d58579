/*
 * Loads class summaries for a date range and exposes them together with a label for that range.
 * The range starts as the current week. onDateRangeSelected replaces it, widening the picked days
 * to whole days, then updates the label and reloads. loadData runs the repository fetch on an io
 * thread and delivers the list to summaries on the main thread.
 */
package app.ui.summary;

import android.util.Pair;

import d.q.r;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.data.action.PaaeRepository;
import app.ui.LoadResult;
import app.ui.base.BaseViewModel;
import app.util.DateUtil;

import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.App;
import pt.fenbevio.paae.data.model.summary.Summary;

public class SummaryViewModel extends BaseViewModel {
    public final r<String> timeRangeLabel = new r<>();

    public final r<List<Summary>> summaries = new r<>();

    public long startMillis;
    public long endMillis;

    /**
     * Holds the latest fetch, which is disposed when a new one starts so an older range's result
     * cannot overwrite a newer one.
     */
    private Disposable summariesDisposable;

    public SummaryViewModel() {
        Pair<Long, Long> currentWeekRange = DateUtil.getCurrentWeekRange();
        startMillis = DateUtil.startOfDay(currentWeekRange.first);
        endMillis = DateUtil.endOfDay(currentWeekRange.second);
        updateTimeRangeLabel();
    }

    @Override
    public void loadData() {
        String initialDate = DateUtil.formatDateMillis(startMillis);
        // the end date is requested one day after the selected end
        String endDate = DateUtil.formatDateMillis(endMillis + TimeUnit.DAYS.toMillis(1L));
        PaaeRepository repository = PaaeRepository.getInstance();
        if (summariesDisposable != null) {
            summariesDisposable.dispose();
        }
        // The repository signals success or error through the emitter, and the state is set to
        // running when the fetch is subscribed.
        Disposable disposable = Single.<List<Summary>>create(emitter -> repository.fetchSummaries(initialDate, endDate, emitter))
                .doOnSubscribe((subscription) -> state.j(LoadResult.running))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSummariesLoaded, this::onError);

        disposables.add(disposable);
        summariesDisposable = disposable;
    }

    /**
     * Declared final, so the constructor's call cannot reach a subclass override.
     */
    public final void updateTimeRangeLabel() {
        String label = App.context.getString(R.string.time_range,
                DateUtil.formatDayMonth(startMillis),
                DateUtil.formatDayMonth(endMillis));
        timeRangeLabel.j(label);
    }

    public final void onSummariesLoaded(List<Summary> summaries) {
        postListState(summaries);
        this.summaries.j(summaries);
    }

    public void onDateRangeSelected(androidx.core.util.Pair<Long, Long> selection) {
        // A null selection, or one with a missing end, is ignored, leaving the range and the list
        // as they were.
        if (selection != null) {
            Long first = selection.first;
            Long second = selection.second;
            if (first != null && second != null) {
                long start = DateUtil.startOfDay(first);
                long end = DateUtil.endOfDay(second);
                this.startMillis = start;
                this.endMillis = end;
                updateTimeRangeLabel();
                loadData();
            }
        }
    }
}
