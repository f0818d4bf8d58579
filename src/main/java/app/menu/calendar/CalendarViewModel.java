/*
 * Loads meal summaries for one month and caches them by date for the calendar cells. setMonth
 * stores the range as startDate and endDate strings, loadData fetches that range on the io
 * scheduler, and groupByDate, run on the main thread with the result, groups it by LocalDate into
 * summaryCache and then signals loadingState. The constructor sets the current month, so a load
 * works before any scroll.
 */
package app.menu.calendar;

import android.util.Pair;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

import app.data.action.PaaeRepository;
import app.ui.base.BaseViewModel;
import app.util.DateUtil;

import pt.fenbevio.paae.data.model.ementa.MenuDaySummary;

public class CalendarViewModel extends BaseViewModel {
    /**
     * Added to by each load and read by the calendar cells; dates from earlier months stay.
     */
    public final HashMap<LocalDate, List<MenuDaySummary>>
            summaryCache = new HashMap<>();
    public final DateTimeFormatter dateFormatter;
    public String startDate;
    public String endDate;
    public final PublishSubject<Boolean> loadingState;

    public CalendarViewModel() {
        super();
        loadingState = PublishSubject.create();
        dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");
        setMonth(Calendar.getInstance());
    }

    @Override
    public void loadData() {
        // Copies the range before the async call so the request uses the bounds at call time; a
        // failed fetch is dropped without a trace.
        PaaeRepository repository = PaaeRepository.getInstance();
        String start = startDate;
        String end = endDate;
        disposables.add(Single.<List<MenuDaySummary>>create(subscriber -> repository.fetchMealCalendar(start, end, subscriber))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::groupByDate, NoOpErrorConsumer.INSTANCE)
        );
    }


    /**
     * Changes the calendar passed in. startDate comes from its time as given; endDate is the last
     * day of its month: day 15 of a 30-day month moves one month on, to day 1, then one day back
     * to day 30.
     */
    public final void setMonth(Calendar calendar) {
        startDate = DateUtil.formatDateObject(calendar.getTime());

        calendar.add(Calendar.MONTH, 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        endDate = DateUtil.formatDateMillis(calendar.getTimeInMillis());
    }

    /**
     * Summaries sharing a date are appended to one list; putAll then replaces the cache entries
     * for those dates only before true is emitted. A parse error prints its trace and emits
     * nothing.
     */
    public final void groupByDate(List<MenuDaySummary> summaries) {
        Disposable listen = Observable.fromIterable(summaries)
                // gera novos objetos, com a data extraída do campo, como índice
                .map(summary -> new Pair<>(LocalDate.parse(summary.getDate(), dateFormatter), summary))
                // reúne os pares em uma lista
                .toList()
                // gera o HashMap de data para resumos
                .map(pairs -> {
                    // objeto final
                    final HashMap<LocalDate, List<MenuDaySummary>> mapResult = new HashMap<>();

                    //noinspection UnnecessaryLocalVariable
                    for (Pair<LocalDate, MenuDaySummary> pair : pairs) {
                        List<MenuDaySummary> identicalKeys = mapResult.get(pair.first);

                        if (identicalKeys == null) {
                            identicalKeys = new ArrayList<>();
                        }

                        identicalKeys.add(pair.second);
                        mapResult.put(pair.first, identicalKeys);
                    }

                    return mapResult;
                })
                .subscribe(map -> {
                    summaryCache.putAll(map);
                    loadingState.onNext(true);
                }, Throwable::printStackTrace);

        disposables.add(listen);
    }
}
