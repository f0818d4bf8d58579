/*
 * Drives the menu screen: it fetches the selected student's menu days for a date range and turns
 * those inside startTime..endTime into one flat row list of day headers, services, meals and
 * courses, recording which meals come back reserved. loadData fetches and then calls loadDays,
 * which only refilters the days already held, so onRangeChanged takes the cheaper path when the
 * new range lies inside the old one. buildSummaryRows compares loaded meals with
 * previousReservations to give the rows that buildSummary totals for the summary dialog. Each
 * subscription made here is kept in the inherited disposables.
 */
package app.ementa;

import android.util.Pair;

import d.q.r;

import java8.util.stream.StreamSupport;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java8.util.stream.Collectors;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.manager.ConfigManager;
import app.data.action.PaaeRepository;
import app.ui.LoadResult;
import app.ui.base.BaseViewModel;
import app.summary.SummaryData;
import app.summary.SummaryItem;
import app.ui.main.ementa.MenuListing;
import app.util.DateUtil;

import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.App;
import pt.fenbevio.paae.data.model.ementa.Course;
import pt.fenbevio.paae.data.model.ementa.Meal;
import pt.fenbevio.paae.data.model.ementa.MenuDay;
import pt.fenbevio.paae.data.model.ementa.Service;

public class MenuViewModel extends BaseViewModel {
    /**
     * Emits the card amount each time loadPrices succeeds; being a PublishSubject, a later
     * subscriber sees only later amounts, not the last one.
     */
    public final PublishSubject<Double> selectedPriceSubject = PublishSubject.create();
    /**
     * Static, so every new MenuViewModel rewrites it from the string resource and all instances
     * share it.
     */
    public static String submitSuccessMessage;
    // The success title the ementa_fragment binding shows, the same text.
    public static String SCREEN_TITLE;
    public double totalPrice = 0d;
    public final d.k.l_2 menuLoading = new d.k.l_2(true);
    public final d.k.l_2 summaryLoading = new d.k.l_2(true);
    public final d.k.l_2 detailLoading = new d.k.l_2(true);
    /**
     * Days from the last successful fetch; loadDays refilters these by the current range without
     * fetching again.
     */
    public List<MenuDay> menuDays = new ArrayList<>();
    /**
     * Service type ids read from the configuration; services with any other id are left out of
     * both the rows and the summary.
     */
    public Set<Integer> validServiceIds;
    public Set<MealState> allowedMealStates;
    public final PublishSubject<SummaryData> summarySubject = PublishSubject.create();
    /**
     * Epoch millis bounds of the shown range, startTime at the start of its day and endTime at the
     * end of its day; both ends are inclusive in the loadDays filter.
     */
    public long startTime;
    public long endTime;
    public final r<String> timeRangeLive = new r<>();
    public final r<List<ListItem>> menuRows = new r<>();
    /**
     * The fetch of the latest loadData call, kept apart from disposables so the next call can
     * cancel just this one.
     */
    private Disposable menuDaysDisposable;
    // The flags and live data above under the names the ementa_fragment binding reads: the date
    // range, filter and calendar buttons (menuLoading is false in the one-day mode) and the state.
    public final d.k.l_2 firstButtonVisible = menuLoading;
    public final d.k.l_2 secondButtonVisible = summaryLoading;
    public final d.k.l_2 thirdButtonVisible = detailLoading;
    public final r<String> firstButtonText = timeRangeLive;
    /**
     * Same object as the inherited state, so values set on state are what the binding reads as
     * resource.
     */
    public final r<LoadResult> resource = state;
    // reservas de referência (mealId -> menuId) usadas para montar o resumo
    public HashMap<String, String> previousReservations;
    // refeições reservadas recebidas do servidor (mealId -> menuId)
    public final HashMap<String, String> newReservations;

    /**
     * b1 is always unboxed and b2 only when b1 is true, so a null reaching either unboxing throws
     * NullPointerException.
     */
    public static Boolean and(Boolean b1, Boolean b2) {
        return b1 && b2;
    }

    /**
     * Collects the configured service ids into a set for the per-service membership tests, allows
     * three meal states, resets the static strings and starts on the current week, from the start
     * of its first day to the end of its last, then shows that range as text.
     */
    public MenuViewModel() {
        //noinspection AlternativeMethodAvailable
        validServiceIds = new HashSet<>(
                StreamSupport.stream(ConfigManager.getInstance().serviceTypes)
                        .map(ConfigManager::serviceTypeId)
                        .collect(Collectors.toList())
        );


        allowedMealStates = new HashSet<>(Arrays.asList(MealState.CAN_BUY, MealState.NOT_AVAILABLE, MealState.RESERVED));
        previousReservations = new HashMap<>();
        newReservations = new HashMap<>();
        submitSuccessMessage = App.instance.getString(R.string.ementa_submit_success);
        SCREEN_TITLE = submitSuccessMessage;

        Pair<Long, Long> dateRange = DateUtil.getCurrentWeekRange();
        startTime = DateUtil.startOfDay(dateRange.first);
        endTime = DateUtil.endOfDay(dateRange.second);

        updateTimeRangeText();
    }

    /**
     * Call after any change to startTime or endTime so the text matches the range.
     */
    public final void updateTimeRangeText() {
        String rangeText = App.instance
                .getString(R.string.time_range,
                        DateUtil.formatDayMonth(startTime),
                        DateUtil.formatDayMonth(endTime));

        timeRangeLive.j(rangeText);
    }

    /**
     * True when the meal row's title equals the given service row id; a null title throws
     * NullPointerException.
     */
    public static boolean matchesService(String serviceRowId, MealItem item) {
        return item.title.equals(serviceRowId);
    }

    /**
     * Id 1 rows go to the first list and add their price; any other id goes to the second list and
     * subtracts it. Rows id 1 at 3.0 and id 2 at 1.5 give a total of 1.5; an empty list gives two
     * empty lists and 0.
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
        // endTime is the last millisecond of its day, so adding one day makes the request end on
        // the day after the range, e.g. a week ending on Sunday asks up to Monday.
        String endDateStr = DateUtil.formatDateMillis(TimeUnit.DAYS.toMillis(1L) + endTime);

        PaaeRepository repository = PaaeRepository.getInstance();
        // A load still running for the range before would otherwise answer last.
        if (menuDaysDisposable != null) {
            menuDaysDisposable.dispose();
        }
        // Fetches on the io scheduler and delivers on the main thread; a success replaces menuDays
        // and rebuilds the rows through loadDays, a failure is set on state.
        Disposable disposable = Single.<List<MenuDay>>create(subscriber -> repository.fetchDailyMeals(rut, startDateStr, endDateStr, subscriber))
                .doOnSubscribe(ignore -> state.j(LoadResult.running))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(days -> {
                    menuDays = days;
                    loadDays();
                }, throwable -> state.j(LoadResult.fromThrowable(throwable)));

        disposables.add(disposable);
        menuDaysDisposable = disposable;
    }

    /**
     * Rebuilds rows from menuDays without a fetch, keeping only days whose parsed date lies within
     * startTime..endTime. Clearing newReservations on subscribe lets buildDayRows refill it for
     * the kept days only, so the map matches the rows just built.
     */
    public final void loadDays() {
        Observable<MenuDay> days = Observable.fromIterable(menuDays)
                .doOnSubscribe(ignore -> {
                    state.j(LoadResult.running);
                    newReservations.clear();
                })
                .filter(day -> DateUtil.parseIsoDateTime(day.getDate()) >= startTime
                        && DateUtil.parseIsoDateTime(day.getDate()) <= endTime);
        Function<MenuDay, Iterable<? extends ListItem>> mapper = this::buildDayRows;
        // Each kept day expands into its rows in day order and all rows are gathered into one
        // list; a parseMealState failure inside buildDayRows ends the chain in the error branch.
        Disposable disposable = days.flatMapIterable(mapper)
                .toList()
                .observeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    postListState(list);
                    menuRows.j(list); // atualiza a lista
                }, throwable -> {
                    throwable.printStackTrace();
                    state.j(LoadResult.fromThrowable(throwable));
                });

        disposables.add(disposable);
    }

    /**
     * Fetches the card amount on the io scheduler, then on the main thread stores it and pushes it
     * to selectedPriceSubject; a failure goes to state.
     */
    public void loadPrices() {
        PaaeRepository repository = PaaeRepository.getInstance();
        Disposable disposable = Single.<Double>create(repository::fetchCardAmount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(totalPrice -> {
                    this.totalPrice = totalPrice;
                    selectedPriceSubject.onNext(totalPrice);
                }, throwable -> state.j(LoadResult.fromThrowable(throwable)));

        disposables.add(disposable);
    }

    /**
     * Builds one day's rows: the header, then per valid service its subtitle row followed by each
     * allowed meal and that meal's courses, each child row taking its parent row's id. A service
     * with no allowed meal loses its subtitle, and a day with no meal in any service loses its
     * header, so such a day yields an empty list.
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
                // An unknown or null state throws here and fails the whole loadDays chain rather
                // than skipping the meal.
                final MealState state = parseMealState(meal.getState());

                if (!allowedMealStates.contains(state)) {
                    continue;
                }

                // One unchangeable meal marks the whole service.
                if (!meal.isChangeAllowed()) {
                    changeAllowed = false;
                }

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
                dayItems.remove(serviceItem);
            } else {
                // Picks rows of type 3 whose title equals this service row's id and passes each to
                // ClearChangeFlagConsumer; the scan runs over every row built so far for the day.
                if (!changeAllowed) {
                    // limpa a flag de alteração das refeições deste serviço
                    StreamSupport.stream(dayItems)
                            .filter(value -> value.type == 3)
                            .map(ItemToMealCast.INSTANCE)
                            .filter(item -> matchesService(serviceItem.id, (MealItem) item))
                            .forEach(ClearChangeFlagConsumer.INSTANCE);
                }

                // Only services that kept meals count: services with 0 and 3 meals give itemCount
                // 3, so the header stays.
                itemCount += mealCount;
            }
        }

        if (itemCount == 0) {
            dayItems.remove(header);
        }

        return dayItems;
    }

    /**
     * Locale.ROOT keeps the match independent of the device language, so "reserved" gives
     * RESERVED; a value with no constant throws IllegalArgumentException, null throws
     * NullPointerException.
     */
    public static MealState parseMealState(String value) {
        return MealState.valueOf(value.toUpperCase(Locale.ROOT));
    }

    /**
     * Ignores a missing pair or bound, stretches the new bounds to whole days and always stores
     * them with their text; only with triggerListener does it reload. A range inside the old one,
     * such as Wednesday to Thursday within a Monday to Sunday week, is served from menuDays; one
     * reaching outside the old bounds needs loadData.
     */
    public void onRangeChanged(androidx.core.util.Pair<Long, Long> values, boolean triggerListener) {
        if (values == null) {
            return;
        }

        if (values.first == null || values.second == null) {
            return;
        }

        final long newStart = DateUtil.startOfDay(values.first);
        final long newEnd = DateUtil.endOfDay(values.second);

        // Must stay ahead of the assignments below, since it compares against the old bounds.
        final boolean sameRange = startTime <= newStart && endTime >= newEnd;

        startTime = newStart;
        endTime = newEnd;

        updateTimeRangeText();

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
     * give id 1 with the meal and menu ids, and id 2 rows carry the buy id as code.
     */
    public Iterable<? extends SummaryItem> buildSummaryRows(MenuDay menuDay) {
        List<SummaryItem> dayItems = new ArrayList<>();

        // Services and meal states are filtered as in buildDayRows, but days are not filtered by
        // date here.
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
                    // False for an unknown mealId, so a meal yields at most one row, changed here
                    // or new below.
                    boolean hasBeenCanceled = previousReservations.containsKey(mealId)
                            && !previousReservations.get(mealId)
                            .equals(menuId);

                    // detectar solicitações (cujo status é RESERVED, mas não estão
                    // na lista de reservas prévias, quer dizer que é uma nova solicitação)
                    boolean isNew = !previousReservations.containsKey(mealId);

                    // refeição alterada ou nova, adicionar ao resumo
                    if (hasBeenCanceled || isNew) {
                        // The amount includes the penalty: a price of 2.0 with a 0.5 penalty gives
                        // 2.5.
                        dayItems.add(new SummaryItem(
                                2,
                                menuDay.getDate(),
                                meal.getBuyId(),
                                meal.getPrice() + meal.getPenaltyValue(),
                                meal.isPenalty(),
                                mealId,
                                menuId
                        ));
                    }
                }

                // A meal now open to buy that was reserved before with this very menu; a different
                // previous menu gives no row.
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
                                mealId, menuId
                        ));
                    }
                }
            }
        }

        return dayItems;
    }

    public void onLoadStart(Disposable d) {
        state.j(LoadResult.running);
    }

    /**
     * The Boolean result is not used; only the submit-success state is set.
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
        summarySubject.onNext(summaryData);
    }

    // The names MenuDayBinding's submit button calls: the summary rows of a day, the listing of
    // all rows and its hand-over to the summary dialog.
    public Iterable<? extends SummaryItem> mapMenuDay(MenuDay menuDay) {
        return buildSummaryRows(menuDay);
    }

    /**
     * The cast only changes the element type that buildSummary sees, and buildSummary reads the
     * list without adding to it; the listing takes the buy rows, cancel rows and total.
     */
    public static MenuListing.Data toListing(List<? extends SummaryItem> summaryList) {
        SummaryData data = buildSummary((List<SummaryItem>) summaryList);
        return new MenuListing.Data(data.buyItems, data.cancelItems, data.total);
    }

    public void onListingLoaded(SummaryData summaryData) {
        publishSummary(summaryData);
    }

    // Shows the range text again after startTime and endTime were set from outside.
    public void refresh() {
        updateTimeRangeText();
    }
}
