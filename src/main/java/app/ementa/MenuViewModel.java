package app.ementa;

import android.util.Pair;

import d.q.r;

import e.i.a.d.d.r.h_2;

import h.b.f_2;
import h.b.t.d_2;
import h.b.u.e.b.e_2;
import h.b.w.a;

import i.a.i0.a0;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.manager.ConfigManager;
import app.data.action.PaaeRepository;
import app.ui.LoadResult;
import app.ui.base.BaseViewModel;
import app.summary.SummaryData;
import app.summary.SummaryItem;
import app.util.DateUtil;

import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.App;
import pt.fenbevio.paae.data.model.ementa.Course;
import pt.fenbevio.paae.data.model.ementa.Meal;
import pt.fenbevio.paae.data.model.ementa.MenuDay;
import pt.fenbevio.paae.data.model.ementa.Service;

/**
 * Holds the menu list for a date range: display rows, reservations seen in the shown days, and the
 * summary and price streams.
 */
public class MenuViewModel extends BaseViewModel {
    public final a<Double> selectedPriceSubject = new a<>();
    public static String submitSuccessMessage;
    public double totalPrice = 0d;
    public final d.k.l_2 menuLoading = new d.k.l_2(true);
    public final d.k.l_2 summaryLoading = new d.k.l_2(true);
    public final d.k.l_2 detailLoading = new d.k.l_2(true);
    public List<MenuDay> menuDays = new ArrayList<>();
    public Set<Integer> validServiceIds;
    public Set<MealState> allowedMealStates;
    public final a<SummaryData> summarySubject = new a<>();
    public long startTime;
    public long endTime;
    public final r<String> timeRangeLive = new r<>();
    public final r<List<ListItem>> menuRows = new r<>();
    // reservas de referência (mealId -> menuId) usadas para montar o resumo
    public HashMap<String, String> previousReservations;
    // refeições reservadas recebidas do servidor (mealId -> menuId)
    public final HashMap<String, String> newReservations;

    /**
     * Unboxes both arguments, so a null Boolean throws NullPointerException instead of giving
     * false.
     */
    public static Boolean and(Boolean b1, Boolean b2) {
        return b1 && b2;
    }

    /**
     * Only services whose id is among the configured service types, and only meals in the three
     * listed states, are shown or summarised.
     */
    public MenuViewModel() {
        //noinspection AlternativeMethodAvailable
        validServiceIds = new HashSet<>(
                h_2.r0(ConfigManager.getInstance().serviceTypes)
                        .o(ConfigManager::serviceTypeId)
                        .l(a0.c())
        );


        allowedMealStates = new HashSet<>(Arrays.asList(MealState.CAN_BUY, MealState.NOT_AVAILABLE, MealState.RESERVED));
        previousReservations = new HashMap<>();
        newReservations = new HashMap<>();
        // Static, so each construction overwrites the value shared by every instance.
        submitSuccessMessage = App.instance.getString(R.string.ementa_submit_success);

        Pair<Long, Long> dateRange = DateUtil.getCurrentWeekRange();
        // Both ends are widened to whole days, so the inclusive filter in loadDays keeps every day
        // of the week.
        startTime = DateUtil.startOfDay(dateRange.first);
        endTime = DateUtil.endOfDay(dateRange.second);

        updateTimeRangeText();
    }

    public final void updateTimeRangeText() {
        String rangeText = App.instance
                .getString(R.string.time_range,
                        DateUtil.formatDayMonth(startTime),
                        DateUtil.formatDayMonth(endTime));

        timeRangeLive.j(rangeText);
    }

    /**
     * Matches on the row's title text against the service row id, not on a numeric field.
     */
    public static boolean matchesService(String serviceRowId, MealItem item) {
        return item.title.equals(serviceRowId);
    }

    /**
     * Items with id 1 add their price and go to the first list; any other id subtracts. Example:
     * id 1 at 2.50 and id 2 at 1.00 give a total of 1.50.
     */
    public static SummaryData buildSummary(List<SummaryItem> summaryList) {
        List<SummaryItem> solicitacoes = new ArrayList<>();
        List<SummaryItem> cancelamentos = new ArrayList<>();
        double valorTotal = 0;

        for (SummaryItem summary : summaryList) {
            if (summary.id == 1) {
                solicitacoes.add(summary);
                valorTotal += summary.price;
            } else {
                cancelamentos.add(summary);
                valorTotal -= summary.price;
            }
        }

        return new SummaryData(solicitacoes, cancelamentos, valorTotal);
    }

    @Override
    public void loadData() {
        String rut = ConfigManager.getInstance().getSelectedStudentId();
        String startDateStr = DateUtil.formatDateMillis(startTime);
        // The request end is one day past endTime, so a range ending Sunday asks through Monday;
        // loadDays later drops days after endTime.
        String endDateStr = DateUtil.formatDateMillis(TimeUnit.DAYS.toMillis(1L) + endTime);

        PaaeRepository repository = PaaeRepository.getInstance();
        h.b.r.b disposable = h.b.l_2.b(subscriber -> repository.fetchFile(rut, startDateStr, endDateStr, subscriber))
                .c(ignore -> state.j(LoadResult.running))
                .e(h.b.q.a.a.a())
                .i(h.b.v.a.c)
                .g(days -> {
                    // Replaces the cached days wholesale; loadDays then re-filters them to the
                    // current range.
                    menuDays = days;
                    loadDays();
                }, throwable -> state.j(LoadResult.fromThrowable(throwable)));

        disposables.c(disposable);
    }

    public final void loadDays() {
        // Keeps only days whose date falls within startTime and endTime, both ends inclusive.
        f_2<MenuDay> days = f_2.h(menuDays)
                .f(ignore -> {
                    state.j(LoadResult.running);
                    // Reservations are rebuilt on every pass from the kept days only, so days
                    // outside the range leave no entries.
                    newReservations.clear();
                })
                .g(day -> DateUtil.parseIsoDateTime(day.getDate()) >= startTime
                        && DateUtil.parseIsoDateTime(day.getDate()) <= endTime);
        d_2<MenuDay, Iterable<? extends ListItem>> mapper = this::buildDayRows;
        h.b.u.b.b.a(mapper, "mapper is null");
        h.b.r.b disposable = new e_2<>(days, mapper)
                .m()
                .e(h.b.v.a.c)
                .i(h.b.q.a.a.a())
                .g(list -> {
                    postListState(list);
                    menuRows.j(list); // atualiza a lista
                }, throwable -> {
                    throwable.printStackTrace();
                    state.j(LoadResult.fromThrowable(throwable));
                });

        disposables.c(disposable);
    }

    public void loadPrices() {
        PaaeRepository repository = PaaeRepository.getInstance();
        h.b.r.b disposable = h.b.l_2.b(repository::fetchReport)
                .i(h.b.v.a.c)
                .e(h.b.q.a.a.a())
                .g(totalPrice -> {
                    this.totalPrice = totalPrice;
                    selectedPriceSubject.e(totalPrice);
                }, h.b.u.b.a.d);

        disposables.c(disposable);
    }

    /**
     * Builds a day header, then for each allowed service a subtitle row, its meal rows and their
     * course rows. Headers with no meals beneath are removed again, so a day without meals yields
     * an empty list.
     */
    public Iterable<? extends ListItem> buildDayRows(MenuDay menuDay) {
        final List<ListItem> dayItems = new ArrayList<>();
        final ListItem header = new SectionHeaderItem(
                menuDay.getDate(),
                menuDay.isHoliday(),
                menuDay.getHolidayName()
        );

        dayItems.add(header);

        int itemCount = 0;

        for (Service service : menuDay.getServices()) {
            final int serviceId = service.getServiceId();

            if (!validServiceIds.contains(serviceId)) {
                continue;
            }

            final ListItem serviceItem = new SubtitleItem(
                    header.id,
                    service.getServiceId(),
                    service.getServiceType(),
                    service.getServiceTypeDesc()
            );

            dayItems.add(serviceItem);

            int mealCount = 0;

            // se há um item não modificável, a variável abaixo passa a false
            boolean changeAllowed = true;

            for (Meal meal : service.getMeals()) {
                // An unknown or null state string throws here; that aborts the whole loadDays pass
                // and is posted as the load state.
                final MealState state = parseMealState(meal.getState());

                if (!allowedMealStates.contains(state)) {
                    continue;
                }

                // One non-changeable meal marks the whole service; meals in skipped states do not
                // count.
                if (!meal.isChangeAllowed()) {
                    changeAllowed = false;
                }

                // Every shown reserved meal is recorded by mealId; a repeated mealId keeps the
                // last menuId.
                if (state == MealState.RESERVED) {
                    String mealId = meal.getMealId();
                    String menuId = meal.getMenuId();
                    newReservations.put(mealId, menuId);
                }

                mealCount += 1;
                final ListItem mealItem = new MealItem(serviceItem.id, meal);
                dayItems.add(mealItem);

                for (Course course : meal.getCourses()) {
                    dayItems.add(new CourseItem(
                            mealItem.id,
                            course
                    ));
                }
            }

            // remove o item de serviço da lista
            // se não possuir conteúdo (refeições)
            if (mealCount == 0) {
                // Drops the subtitle added above, since no meal or course rows followed it.
                dayItems.remove(serviceItem);
            } else {
                // Scans every row of the day built so far; only type 3 rows whose title matches
                // this service's row id lose the flag.
                if (!changeAllowed) {
                    // limpa a flag de alteração das refeições deste serviço
                    h_2.r0(dayItems)
                            .m(value -> value.type == 3)
                            .o(ItemToMealCast.INSTANCE)
                            .m(item -> matchesService(serviceItem.id, item))
                            .a(ClearChangeFlagConsumer.INSTANCE);
                }

                // Counts meals only, not courses, toward the decision to drop the day header.
                itemCount += mealCount;
            }
        }

        if (itemCount == 0) {
            dayItems.remove(header);
        }

        return dayItems;
    }

    public static MealState parseMealState(String value) {
        return MealState.valueOf(value.toUpperCase());
    }

    public void onRangeChanged(d.h.l.b<Long, Long> values, boolean triggerListener) {
        if (values == null) {
            return;
        }

        if (values.a_5 == null || values.b == null) {
            return;
        }

        final long newStart = DateUtil.startOfDay(values.a_5);
        final long newEnd = DateUtil.endOfDay(values.b);

        // True when the new range lies inside the loaded one, so the cached days already cover it
        // and re-filtering is enough. It must be computed before startTime and endTime are
        // overwritten.
        final boolean sameRange = startTime <= newStart && endTime >= newEnd;

        startTime = newStart;
        endTime = newEnd;

        updateTimeRangeText();

        // The range text is updated even when no reload is requested.
        if (!triggerListener) {
            return;
        }

        if (sameRange) {
            loadDays();
        } else {
            loadData();
        }
    }

    /**
     * Compares each allowed meal with previousReservations by mealId. Reserved meals that are new
     * or now point to another menu give id 2; CAN_BUY meals previously reserved with the same menu
     * give id 1 with the buy id.
     */
    public Iterable<? extends SummaryItem> buildSummaryRows(MenuDay menuDay) {
        List<SummaryItem> dayItems = new ArrayList<>();

        for (Service service : menuDay.getServices()) {
            final int serviceId = service.getServiceId();

            if (!validServiceIds.contains(serviceId)) {
                continue;
            }

            for (Meal meal : service.getMeals()) {
                final MealState state = parseMealState(meal.getState());

                if (!allowedMealStates.contains(state)) {
                    continue;
                }

                final String mealId = meal.getMealId();
                final String menuId = meal.getMenuId();

                // detectar cancelamentos.
                // se o Id da refeição está presente na lista de refeições
                // já solicitadas e o ID do menu não é o mesmo, houve um cancelamento.
                if (state == MealState.RESERVED) {
                    boolean hasBeenCanceled = previousReservations.containsKey(mealId)
                            && !previousReservations.get(mealId)
                            .equals(menuId);

                    // detectar solicitações (cujo status é RESERVED, mas não estão
                    // na lista de reservas prévias, quer dizer que é uma nova solicitação)
                    boolean isNew = !previousReservations.containsKey(mealId);

                    // refeição alterada ou nova, adicionar ao resumo
                    if (hasBeenCanceled || isNew) {
                        // Amount is price plus penalty value, e.g. 2.50 with a 0.50 penalty gives
                        // 3.00.
                        dayItems.add(new SummaryItem(
                                2,
                                menuDay.getDate(),
                                service.getServiceTypeDesc(),
                                meal.getPrice() + meal.getPenaltyValue(),
                                meal.isPenalty(),
                                mealId,
                                menuId
                        ));
                    }
                }

                if (state == MealState.CAN_BUY) {
                    // verificar cancelamentos
                    if (previousReservations.containsKey(mealId) &&
                            previousReservations.get(mealId)
                                    .equals(menuId)) {
                        dayItems.add(new SummaryItem(
                                1,
                                menuDay.getDate(),
                                service.getServiceTypeDesc(),
                                meal.getPrice() + meal.getPenaltyValue(),
                                meal.isPenalty(),
                                meal.getBuyId()
                        ));
                    }
                }
            }
        }

        return dayItems;
    }

    public void onLoadStart(h.b.r.b d) {
        state.j(LoadResult.running);
    }

    /**
     * Marks the submit as successful and stops all three loading indicators together.
     */
    public void onLoadEnd(Boolean ignore) {
        state.j(LoadResult.successSubmit);

        // desliga os progress bars
        menuLoading.f(false);
        summaryLoading.f(false);
        detailLoading.f(false);
    }

    public void onLoadError(Throwable throwable) {
        state.j(LoadResult.fromThrowable(throwable));
    }

    public void publishSummary(SummaryData summaryData) {
        summarySubject.e(summaryData);
    }
}
