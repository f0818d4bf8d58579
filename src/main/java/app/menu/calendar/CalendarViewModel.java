package app.menu.calendar;

import android.util.Pair;

import h.b.w.a;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import n.b.a.f_2;
import n.b.a.v.b;

import app.data.action.PaaeRepository;
import app.ui.base.BaseViewModel;
import app.util.DateUtil;

import pt.fenbevio.paae.data.model.ementa.MenuDaySummary;

public class CalendarViewModel extends BaseViewModel {
    public final HashMap<f_2, List<MenuDaySummary>>
            summaryCache = new HashMap<>();
    public final b dateFormatter;
    public String startDate;
    public String endDate;
    public final a<Boolean> loadingState;

    public CalendarViewModel() {
        super();
        loadingState = new a<>();
        dateFormatter = b.b("yyyy-MM-dd'T'HH:mm:ssZ");
        // Starts from the current instant, so the first range runs from today, not from the first
        // of the month, to month end.
        setMonth(Calendar.getInstance());
    }

    @Override
    public void loadData() {
        PaaeRepository repository = PaaeRepository.getInstance();
        String start = startDate;
        String end = endDate;
        // Fetch errors are dropped, so loadingState never fires and the calendar keeps its cached
        // data.
        disposables.c(h.b.l_2.b(subscriber -> repository.fetchStudents(start, end, subscriber))
                .i(h.b.v.a.c)
                .e(h.b.q.a.a.a())
                .g(this::groupByDate, NoOpErrorConsumer.INSTANCE)
        );
    }


    /**
     * Mutates the passed calendar. The end is the last day of its month: 31 Jan plus one month
     * clamps to 28 Feb, day 1 gives 1 Feb, and minus one day gives 31 Jan.
     */
    public final void setMonth(Calendar calendar) {
        startDate = DateUtil.formatDateObject(calendar.getTime());

        calendar.add(Calendar.MONTH, 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        endDate = DateUtil.formatDateMillis(calendar.getTimeInMillis());
    }

    public final void groupByDate(List<MenuDaySummary> summaries) {
        // Dates must match dateFormatter's pattern; a parse failure is only printed and leaves the
        // cache unchanged.
        h.b.r.b listen = h.b.f_2.h(summaries)
                // gera novos objetos, com a data extraída do campo, como índice
                .i(summary -> new Pair<>(f_2.r0(summary.getDate(), dateFormatter), summary))
                // reúne os pares em uma lista
                .m()
                // gera o HashMap de data para resumos
                .d(pairs -> {
                    // objeto final
                    final HashMap<f_2, List<MenuDaySummary>> mapResult = new HashMap<>();

                    //noinspection UnnecessaryLocalVariable
                    for (Pair<f_2, MenuDaySummary> pair : pairs) {
                        // Summaries that share a date are appended to one list.
                        List<MenuDaySummary> identicalKeys = mapResult.get(pair.first);

                        if (identicalKeys == null) {
                            identicalKeys = new ArrayList<>();
                        }

                        identicalKeys.add(pair.second);
                        mapResult.put(pair.first, identicalKeys);
                    }

                    return mapResult;
                })
                .g(map -> {
                    // Merges into the cache: dates from earlier months stay, and a date fetched
                    // again replaces its list.
                    summaryCache.putAll(map);
                    loadingState.e(true);
                }, Throwable::printStackTrace);

        disposables.c(listen);
    }
}
