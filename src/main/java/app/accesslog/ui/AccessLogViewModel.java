/*
 * Loads the access logs between rangeStart and rangeEnd and passes them to logs, while
 * errorMessage receives the range text built by updateTitle. The range starts as the current
 * month. loadData fetches from the repository on an io thread and keeps only the newest request
 * alive. When a new range lies inside the old one, onDateRangeSelected filters the list already
 * held; otherwise it reloads.
 */
package app.accesslog.ui;

import android.util.Pair;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import d.q.r;

import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.data.action.PaaeRepository;
import app.ui.LoadResult;
import app.ui.base.BaseViewModel;
import app.util.DateUtil;

import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.App;
import pt.fenbevio.paae.data.model.accesslog.AccessLog;

public class AccessLogViewModel extends BaseViewModel {

    public final r<String> errorMessage = new r<>();
    public final r<List<AccessLog>> logs = new r<>();

    /**
     * Millisecond bounds of the shown range; onDateRangeSelected moves them to the start of the
     * first day and the end of the last day.
     */
    public long rangeStart, rangeEnd;
    private Disposable logsDisposable;

    public AccessLogViewModel() {
        Pair<Long, Long> rangeLongs = DateUtil.getCurrentMonthRange();
        rangeStart = rangeLongs.first;
        rangeEnd = rangeLongs.second;
        updateTitle();
    }

    @Override
    public void loadData() {
        String startString = DateUtil.formatDateMillis(rangeStart);
        // The end sent to the repository is one day past rangeEnd, so a range ending on the 10th
        // asks up to the 11th.
        String endString = DateUtil.formatDateMillis(rangeEnd + TimeUnit.DAYS.toMillis(1));
        PaaeRepository repository = PaaeRepository.getInstance();
        // A load still running for the range before would otherwise answer last.
        if (logsDisposable != null) {
            logsDisposable.dispose();
        }
        // subscribeOn runs the repository call on an io thread, observeOn delivers onLogsLoaded or
        // onError on the main thread, and LoadResult.running goes to state as soon as the request
        // is subscribed.
        Disposable disposable = Single.<List<AccessLog>>create(emitter -> repository.logForStudentPeriod(startString, endString, emitter))
                .doOnSubscribe(disposable1 -> state.j(LoadResult.running))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::onLogsLoaded, this::onError);
        disposables.add(disposable);
        logsDisposable = disposable;
    }

    public void onDateRangeSelected(androidx.core.util.Pair<Long, Long> range) {
        if (range == null || range.first == null || range.second == null) {
            return;
        }
        long rangeStart = range.first;
        long rangeEnd = range.second;
        rangeStart = DateUtil.startOfDay(rangeStart);
        rangeEnd = DateUtil.endOfDay(rangeEnd);
        // True when the new range fits inside the old one. For example, with an old range of the
        // 1st to the 31st, a new range of the 5th to the 10th filters the held list without a
        // request, while the 25th to the 5th of the next month reloads.
        boolean isFilter = this.rangeStart <= rangeStart && this.rangeEnd >= rangeEnd;

        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;

        updateTitle();

        if (isFilter) {
            // we have already loaded logs for longer. Filter them out.
            List<AccessLog> logs = this.logs.d();
            if (logs != null) {
                Disposable subscription = Observable.fromIterable(logs)
                        .doOnSubscribe(disposable -> state.j(LoadResult.running))
                        .filter(item -> DateUtil.parseIsoDateTime(item.getDateTime()) >= this.rangeStart
                                &&
                                DateUtil.parseIsoDateTime(item.getDateTime()) <= this.rangeEnd
                        )
                        .toList()
                        .observeOn(Schedulers.io())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onLogsLoaded, this::onError);
                disposables.add(subscription);
            }
        } else {
            // load the entries for the new range
            loadData();
        }
    }

    public final void updateTitle() {
        String formattedStart = DateUtil.formatDayMonth(rangeStart);
        String formattedEnd = DateUtil.formatDayMonth(rangeEnd);
        String rangeTitle = App.instance.getString(R.string.time_range, formattedStart, formattedEnd);
        errorMessage.j(rangeTitle);
    }

    public final void onLogsLoaded(List<AccessLog> logs) {
        postListState(logs);
        this.logs.j(logs);
    }
}
