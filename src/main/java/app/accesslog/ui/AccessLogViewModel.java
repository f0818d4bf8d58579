package app.accesslog.ui;

import android.util.Pair;

import d.q.r;

import h.b.f_2;
import h.b.v.a;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.data.action.PaaeRepository;
import app.ui.LoadResult;
import app.ui.base.BaseViewModel;
import app.util.DateUtil;

import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.App;
import pt.fenbevio.paae.data.model.accesslog.AccessLog;

/**
 * Holds the access logs for the inclusive range rangeStart to rangeEnd, in millis. The range
 * starts as the current month.
 */
public class AccessLogViewModel extends BaseViewModel {

    public final r<String> errorMessage = new r<>();
    public final r<List<AccessLog>> logs = new r<>();

    public long rangeStart, rangeEnd;

    public AccessLogViewModel() {
        Pair<Long, Long> rangeLongs = DateUtil.getCurrentMonthRange();
        rangeStart = rangeLongs.first;
        rangeEnd = rangeLongs.second;
        // updateTitle writes the range title into errorMessage.
        updateTitle();
    }

    @Override
    public void loadData() {
        String startString = DateUtil.formatDateMillis(rangeStart);
        // One day is added to the end, so the end string is the day after rangeEnd. A range ending
        // on the 31st sends the 1st of the next month.
        String endString = DateUtil.formatDateMillis(rangeEnd + TimeUnit.DAYS.toMillis(1));
        PaaeRepository runnable = PaaeRepository.getInstance();
        h.b.r.b disposable = h.b.l_2.b(emitter -> runnable.logForStudentPeriod(startString, endString, emitter))
                .c(disposable1 -> state.j(LoadResult.running))
                .e(h.b.q.a.a.a())
                .i(a.c)
                .g(this::onLogsLoaded, this::onError);
        disposables.c(disposable);
    }

    public void onDateRangeSelected(d.h.l.b<Long, Long> range) {
        // A null pair or a null end leaves the range and the title unchanged.
        if (range == null || range.a_5 == null || range.b == null) {
            return;
        }
        long rangeStart = range.a_5;
        long rangeEnd = range.b;
        // Widened to whole days so the first and last selected days are fully included.
        rangeStart = DateUtil.startOfDay(rangeStart);
        rangeEnd = DateUtil.endOfDay(rangeEnd);
        // Computed before the fields are overwritten. Loaded 1 to 31 Jan and picked 5 to 10 Jan
        // filters locally; picked 25 Jan to 5 Feb reloads.
        boolean isFilter = this.rangeStart <= rangeStart && this.rangeEnd >= rangeEnd;

        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;

        updateTitle();

        if (isFilter) {
            // we have already loaded logs for longer. Filter them out.
            List<AccessLog> logs = this.logs.d();
            // If nothing is loaded yet, neither a filter nor a load happens.
            if (logs != null) {
                // Both bounds are inclusive and use the new fields. The filtered list replaces
                // logs, so widening again afterwards reloads.
                h.b.r.b subscription = f_2.h(logs)
                        .f(disposable -> state.j(LoadResult.running))
                        .g(item -> DateUtil.parseIsoDateTime(item.getDateTime()) >= this.rangeStart
                                &&
                                DateUtil.parseIsoDateTime(item.getDateTime()) <= this.rangeEnd
                        )
                        .m()
                        .e(a.c)
                        .i(h.b.q.a.a.a())
                        .g(this::onLogsLoaded, this::onError);
                disposables.c(subscription);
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

    /**
     * The list state is posted before the list itself.
     */
    public final void onLogsLoaded(List<AccessLog> logs) {
        postListState(logs);
        this.logs.j(logs);
    }
}
