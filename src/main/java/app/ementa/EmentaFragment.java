/*
 * Hosts the menu list. It creates the MenuViewModel and EmentaAdapter, feeds each menuRows
 * emission to the adapter together with newReservations, and turns the adapter's price callbacks
 * into totalPrice values published on selectedPriceSubject. Buttons open a date-range picker, a
 * service and state filter dialog, and the calendar; summarySubject events open a buy and cancel
 * summary dialog. combineSources posts additions and deletions in parallel and reports the
 * combined outcome to the view model. a0 attaches the adapter listeners and subject subscriptions
 * and Y detaches them, so checks reach the balance only between those two calls.
 */
package app.ementa;

import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Pair;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java8.util.function.Function;
import java8.util.stream.Collectors;
import java8.util.stream.Stream;
import java8.util.stream.StreamSupport;

import java.util.ArrayList;
import java.util.List;

import app.data.action.PaaeRepository;
import app.ui.binding.FragmentEmentaBinding;
import app.ui.base.BaseAdapter;
import app.ui.base.BaseListFragment;
import app.menu.calendar.CalendarFragment;
import app.summary.SummaryData;
import app.summary.SummaryDialogFragment;
import app.summary.SummaryItem;
import app.util.CurrencyUtil;
import app.util.DateUtil;

import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.data.model.ementa.Allergen;
import timber.log.Timber;

public class EmentaFragment extends BaseListFragment
        implements
        MealFilterFragment.MealFilterListener,
        EmentaAdapter.BalanceListener,
        SummaryDialogFragment.SummaryListener,
        BaseAdapter.ItemClickListener {

    public MenuViewModel viewModel;
    public EmentaAdapter adapter;
    public FragmentEmentaBinding binding;

    /**
     * Holds only the price and summary subscriptions made in a0; the submit request in
     * combineSources goes into the view model's own container instead.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    public void onItemsChanged(List<ListItem> items) {
        // Passes newReservations so that rows matching earlier reservations count as selected
        // without being charged again.
        adapter.setItemsWithSelection(items, viewModel.newReservations);
    }

    public void onFilterClick(View view) {
        TypedValue typedValue = new TypedValue();
        // Reads the calendar theme attribute from the current theme so the picker is styled with
        // it.
        v().getTheme().resolveAttribute(R.attr.materialCalendarTheme, typedValue, true);
        MaterialDatePicker.Builder<Pair<Long, Long>> builder = MaterialDatePicker.Builder.dateRangePicker();
        builder.setTheme(typedValue.data);
        builder.setTitleText(R.string.absence_filter_date_title);
        MaterialDatePicker<Pair<Long, Long>> dateRangePicker = builder.build();
        // A confirmed range goes to onRangeChanged with the flag set to true.
        MaterialPickerOnPositiveButtonClickListener<Pair<Long, Long>> listener = selection -> viewModel.onRangeChanged(selection, true);
        //noinspection unchecked
        dateRangePicker.addOnPositiveButtonClickListener(listener);
        FragmentManager manager = z();
        dateRangePicker.show(manager, dateRangePicker.toString());
    }

    public void onCalendarFilterClick(View view) {
        // Service ids and allowed meal states are turned into string lists to serve as the
        // dialog's arguments.
        Stream<String> typeStream = StreamSupport.stream(viewModel.validServiceIds)
                .map((Function<Integer, String>) String::valueOf);
        List<String> types = typeStream.collect(Collectors.toList());
        Stream<String> stateStream = StreamSupport.stream(viewModel.allowedMealStates)
                .map(MealStateValueFunction.INSTANCE);
        List<String> state = stateStream.collect(Collectors.toList());
        MealFilterFragment dialogFragment = MealFilterFragment.newInstance(new ArrayList<>(types), new ArrayList<>(state));
        dialogFragment.listener = this;
        FragmentManager manager = z();
        final String TAG = "FilterEmentaDialogFragment";
        // The tag check stops repeated taps from stacking a second dialog.
        if (manager.findFragmentByTag(TAG) == null) {
            dialogFragment.A0(manager, TAG);
        }
    }

    public void openCalendar(View view) {
        replaceFragmentWithBackStack(new CalendarFragment(), R.id.container, "EmentaCalendarFragment");
    }

    @Override
    public void P(Bundle savedInstanceState) {
        super.P(savedInstanceState);
        viewModel = new d.q.b0(this).a(MenuViewModel.class);
        Bundle args = i_3;
        // Mode defaults to 1 and turns menu loading on. Mode 2 turns it off and shows the single
        // day from key_date (now by default), from its start to its end, and refreshes at once.
        int mode = k.l.AppUtils.getInt(args, "key_mode", 1);
        viewModel.menuLoading.f(mode != 2);
        viewModel.summaryLoading.f(true);
        if (mode == 2) {
            long date = k.l.AppUtils.getLong(args, "key_date", System.currentTimeMillis());
            viewModel.startTime = DateUtil.getStartOfDay(date);
            viewModel.endTime = DateUtil.getEndOfDay(date);
            viewModel.refresh();
        }
        // Created here so that R can hand it to the RecyclerView.
        adapter = new EmentaAdapter();
    }

    public void onBuySummaryChanged(SummaryData summaryData) {
        // Opens the dialog only when there is something to buy or cancel; empty buy and cancel
        // lists do nothing.
        if (!summaryData.buyItems.isEmpty() || !summaryData.cancelItems.isEmpty()) {
            // about to buy.
            SummaryDialogFragment fragment = SummaryDialogFragment.newInstance(summaryData.buyItems, summaryData.cancelItems, summaryData.total);
            fragment.listener = this;
            FragmentManager manager = z();
            final String TAG = "EmentaBuySummaryDialogFragment";
            if (manager.findFragmentByTag(TAG) == null) {
                fragment.A0(manager, TAG);
            }
        }
    }

    @Override
    public View R(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentEmentaBinding.inflate(inflater, container, false);
        binding.I(this);
        binding.setViewModel(viewModel);
        setupRecyclerView(binding.recyclerView, adapter, false);
        // Each emission replaces all adapter rows and resets the saved selection.
        viewModel.menuRows.f(F(), this::onItemsChanged);
        binding.firstButton.setOnClickListener(this::onFilterClick);
        binding.secondButton.setOnClickListener(this::onCalendarFilterClick);
        // The button starts hidden and scrolling shows it only while the adapter has a selection.
        if (binding.fab.isShown()) {
            binding.fab.hide();
        }
        // setup fab here
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.scrollView.setOnScrollChangeListener((View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) -> {
                int dy = scrollY - oldScrollY;
                // Scroll Down
                if (dy > 0 && binding.fab.isShown()) {
                    binding.fab.hide();
                }
                // Scroll Up
                else if (dy <= 0 && !adapter.isSelectionEmpty()) {
                    binding.fab.show();
                }
            });
        } else {
            binding.scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
                // Older versions only see the position: anywhere below the top hides the button,
                // and the very top shows it if a selection exists.
                int scrollY = binding.scrollView.getScrollY();
                // Scroll Down
                if (scrollY > 0 && binding.fab.isShown()) {
                    binding.fab.hide();
                }
                // Scroll Up
                else if (scrollY <= 0 && !adapter.isSelectionEmpty()) {
                    binding.fab.show();
                }
            });
        }
        viewModel.start();
        viewModel.loadPrices(); // TODO: only every once in a while (24h?)
        // Retry reloads both the menu data and the prices.
        binding.screenState.retryButton.setOnClickListener(v -> {
            viewModel.loadData();
            viewModel.loadPrices();
        });
        binding.thirdButton.setOnClickListener(this::openCalendar);
        return binding.i;
    }

    /**
     * Runs the posting of additions and the deletion of removals on io threads. zip waits for one
     * result from each and joins them with MenuViewModel.and. doOnSubscribe signals the load
     * start, and the outcome reaches onLoadEnd or onLoadError on the main thread. The subscription
     * lives in the view model's disposables, so Y does not cancel it.
     */
    public void combineSources(List<SummaryItem> addition, List<SummaryItem> subtraction) {

        CompositeDisposable disRef = viewModel.disposables;
        PaaeRepository addRepository = PaaeRepository.getInstance();
        ObservableOnSubscribe<Boolean> addSource = emitter -> addRepository.postFormValues(addition, emitter);
        Observable<Boolean> aSrc = Observable.create(addSource).subscribeOn(Schedulers.io());
        PaaeRepository deleteRepository = PaaeRepository.getInstance();
        ObservableOnSubscribe<Boolean> deleteSource = emitter -> deleteRepository.deleteItems(subtraction, emitter);
        Observable<Boolean> bSrc = Observable.create(deleteSource).subscribeOn(Schedulers.io());
        // zip 'em up
        BiFunction<Boolean, Boolean, Boolean> zipper = MenuViewModel::and;
        Observable<Boolean> zipped = Observable.zip(aSrc, bSrc, zipper)
                .doOnSubscribe(viewModel::onLoadStart)
                .subscribeOn(Schedulers.io());

        disRef.add(zipped.observeOn(AndroidSchedulers.mainThread())
                .subscribe(viewModel::onLoadEnd, viewModel::onLoadError));
    }

    /**
     * Selecting a meal lowers totalPrice by its value, for example 3.0 turns 10.0 into 7.0;
     * onItemRemoved does the reverse, and each new total is pushed to selectedPriceSubject.
     */
    public void onItemAdded(double value) {
        Timber.tag("EmentaFragment").d("onItemAdded() called with: value = [" + value + "]");
        viewModel.totalPrice += -value; // TODO: test
        viewModel.selectedPriceSubject.onNext(viewModel.totalPrice);
    }

    public void onItemRemoved(double value) {
        Timber.tag("EmentaFragment").d("onItemRemoved() called with: value = [" + value + "]");
        viewModel.totalPrice += value; // TODO: test
        viewModel.selectedPriceSubject.onNext(viewModel.totalPrice);
    }

    /**
     * Formats each new total as currency and passes it to the host listener's showError; nothing
     * happens when there is no listener.
     */
    public final void updateBalance(double value) {
        Timber.tag("EmentaFragment").d("updateBalance() called: %s", value);
        String formatted = CurrencyUtil.formatCurrency(value);
        if (listener != null) {
            listener.showError(formatted);
        }
    }

    @Override
    public void Y() {
        // While the adapter's listeners are null, checkbox and allergen callbacks do not reach
        // this fragment and the balance stays unchanged.
        disposables.clear();
        adapter.listener = null;
        adapter.clickListener = null;
        H = true;
    }

    @Override
    public void onItemClick(Object item) {
        // Expects a CourseItem, as sent by CourseHolder; a course with no allergens opens nothing.
        List<Allergen> items = ((CourseItem) item).course.getAllergen();
        if (!k.l.AppUtils.isNullOrEmpty(items)) {
            AllergenListFragment.newInstance(items).A0(t(), "AllergenCaptionsDialogFragment");
        }
    }

    @Override
    public void a0() {
        H = true;
        if (listener != null) {
            listener.setLoading(true);
        }
        showMessage(R.string.aluno_title_ementa);
        notifyRootOpen();
        // Reattaches the listeners that Y clears, so checks reach the balance again.
        adapter.listener = this;
        adapter.clickListener = this;
        disposables.add(viewModel.selectedPriceSubject
                .subscribe(this::updateBalance));
        disposables.add(viewModel.summarySubject
                .subscribe(this::onBuySummaryChanged));
    }

    public static EmentaFragment newInstance(int mode, long date) {
        // The mode and date go into the arguments that P reads back; mode 2 with a date shows that
        // single day.
        EmentaFragment fragment = new EmentaFragment();
        Bundle bundle = k.l.AppUtils.bundleOf("key_mode", mode);
        bundle.putLong("key_date", date);
        fragment.o0(bundle);
        return fragment;
    }
}
