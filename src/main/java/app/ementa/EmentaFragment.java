package app.ementa;

import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import e.i.a.e.x.p_2;
import e.i.a.e.x.r;

import h.b.f_2;
import h.b.i_2;
import h.b.u.e.b.k_2;

import i.a.h0.h_2;
import i.a.i0.a0;
import i.a.i0.a1;
import i.a.i0.r0;

import java.util.ArrayList;
import java.util.List;

import app.client.core.data.repository.ReservationRepository;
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

/**
 * Shows the menu list, keeps the balance in viewModel.totalPrice, and submits reservation changes.
 */
public class EmentaFragment extends BaseListFragment
        implements
        MealFilterFragment.MealFilterListener,
        EmentaAdapter.BalanceListener,
        SummaryDialogFragment.SummaryListener,
        BaseAdapter.ItemClickListener {

    public MenuViewModel viewModel;
    public EmentaAdapter adapter;
    public FragmentEmentaBinding binding;

    public h.b.r.a disposables = new h.b.r.a();

    public void onItemsChanged(List<ListItem> items) {
        // Hands over viewModel.newReservations itself. The adapter removes entries from it as
        // saved rows are checked.
        adapter.setItemsWithSelection(items, viewModel.newReservations);
    }

    public void onFilterClick(View view) {
        TypedValue typedValue = new TypedValue();
        v().getTheme().resolveAttribute(R.attr.materialCalendarTheme, typedValue, true);
        p_2.d_2 builder = p_2.d_2.b();
        builder.b = typedValue.data;
        builder.c(R.string.absence_filter_date_title);
        p_2 dateRangePicker = builder.a();
        r<d.h.l.b<Long, Long>> listener = selection -> viewModel.onRangeChanged(selection, true);
        //noinspection unchecked
        dateRangePicker.m0.add(listener);
        d.n.d.r manager = z();
        dateRangePicker.A0(manager, dateRangePicker.toString());
    }

    public void onCalendarFilterClick(View view) {
        a1 typeStream = ((r0) e.i.a.d.d.r.h_2.r0(viewModel.validServiceIds))
                .o((h_2<Integer, String>) String::valueOf);
        List<String> types = (List<String>) ((r0) typeStream).l(a0.c());
        a1 stateStream = ((r0) e.i.a.d.d.r.h_2.r0(viewModel.allowedMealStates))
                .o(MealStateValueFunction.INSTANCE);
        List<Integer> state = (List<Integer>) ((r0) stateStream).l(a0.c());
        MealFilterFragment dialogFragment = MealFilterFragment.newInstance(new ArrayList<>(types), new ArrayList<>(state));
        dialogFragment.listener = this;
        d.n.d.r manager = z();
        final String TAG = "FilterEmentaDialogFragment";
        // The tag lookup stops repeated taps from stacking a second dialog.
        if (manager.I(TAG) == null) {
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
        // mode defaults to 1. Mode 2 shows one day, from key_date, defaulting to now. It sets that
        // day's start and end and refreshes at once. The menuLoading flag is false only in this
        // mode.
        int mode = k.l.g_2.L(args, "key_mode", 1);
        viewModel.menuLoading.f(mode != 2);
        viewModel.summaryLoading.f(true);
        if (mode == 2) {
            long date = k.l.g_2.O(args, "key_date", System.currentTimeMillis());
            viewModel.startTime = DateUtil.getStartOfDay(date);
            viewModel.endTime = DateUtil.getEndOfDay(date);
            viewModel.refresh();
        }
        adapter = new EmentaAdapter();
    }

    public void onBuySummaryChanged(SummaryData summaryData) {
        // The dialog opens only when there is something to buy or to cancel.
        if (!summaryData.buyItems.isEmpty() || !summaryData.cancelItems.isEmpty()) {
            // about to buy.
            SummaryDialogFragment fragment = SummaryDialogFragment.newInstance(summaryData.buyItems, summaryData.cancelItems, summaryData.total);
            fragment.listener = this;
            d.n.d.r manager = z();
            final String TAG = "EmentaBuySummaryDialogFragment";
            if (manager.I(TAG) == null) {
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
        viewModel.menuRows.f(F(), this::onItemsChanged);
        binding.firstButton.setOnClickListener(this::onFilterClick);
        binding.secondButton.setOnClickListener(this::onCalendarFilterClick);
        if (binding.fab.isShown()) {
            binding.fab.l();
        }
        // setup fab here
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.scrollView.setOnScrollChangeListener((View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) -> {
                int dy = scrollY - oldScrollY;
                // Scroll Down
                if (dy > 0 && binding.fab.isShown()) {
                    binding.fab.l();
                }
                // Scroll Up
                else if (dy <= 0 && !adapter.isSelectionEmpty()) {
                    binding.fab.n();
                }
            });
        } else {
            binding.scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
                int scrollY = binding.scrollView.getScrollY();
                // Scroll Down
                if (scrollY > 0 && binding.fab.isShown()) {
                    binding.fab.l();
                }
                // Scroll Up
                else if (scrollY <= 0 && !adapter.isSelectionEmpty()) {
                    binding.fab.n();
                }
            });
        }
        disposables.c(viewModel.selectedPriceSubject
                .j(this::updateBalance, h.b.u.b.a.d, h.b.u.b.a.b, h.b.u.b.a.c));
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
     * Posts additions and deletes cancellations in parallel. It pairs their results through
     * MenuViewModel::and and delivers one result on the main thread. The subscription goes into
     * the view model's disposables, so the fragment's Y does not cancel it.
     */
    public void combineSources(List<SummaryItem> addition, List<SummaryItem> subtraction) {

        h.b.r.a disRef = viewModel.disposables;
        ReservationRepository addRepository = ReservationRepository.getInstance();
        h.b.h_2 addSource = emitter -> addRepository.postFormValues(addition, emitter);
        h.b.u.b.b.a(addSource, "source is null");
        f_2 aSrc = new h.b.u.e.b.b<>(addSource).l(h.b.v.a.c);
        ReservationRepository deleteRepository = ReservationRepository.getInstance();
        h.b.h_2 deleteSource = emitter -> deleteRepository.deleteItems(subtraction, emitter);
        h.b.u.b.b.a(deleteSource, "source is null");
        f_2 bSrc = new h.b.u.e.b.b<>(deleteSource).l(h.b.v.a.c);
        // zip 'em up
        h.b.t.b zipper = (h.b.t.b<Boolean, Boolean, Boolean>) MenuViewModel::and;
        h.b.u.b.b.a(aSrc, "source1 is null");
        h.b.u.b.b.a(bSrc, "source2 is null");
        h.b.u.b.b.a(zipper, "f is null");
        h.b.u.b.a.a_2 zipFunction = new h.b.u.b.a.a_2<>(zipper);
        int bufferSize = h.b.a.a;
        i_2[] sources = {aSrc, bSrc};
        h.b.u.b.b.a(zipFunction, "zipper is null");
        h.b.u.b.b.b(bufferSize, "bufferSize");
        f_2 zipped = new k_2<>(sources, null, zipFunction, bufferSize, false)
                .f(disposable -> viewModel.onLoadStart((h.b.r.b) disposable))
                .l(h.b.v.a.c);
        h.b.k_2 mainThread = h.b.q.a.a.a()/*main*/;
        int observeBufferSize = h.b.a.a;
        h.b.u.b.b.a(mainThread, "scheduler is null");
        h.b.u.b.b.b(observeBufferSize, "bufferSize");

        disRef.c(new h.b.u.e.b.h_2<>(zipped, mainThread, false, observeBufferSize)
                .j(success -> viewModel.onLoadEnd((Boolean) success), err -> viewModel.onError4((Throwable) err), h.b.u.b.a.b, h.b.u.b.a.c));
    }

    /**
     * totalPrice is a running balance, so adding an item subtracts. For example, 10.00 minus price
     * 2.50 and penalty 0.50 gives 7.00. onItemRemoved adds the same amount back.
     */
    public void onItemAdded(double value) {
        q.a.a.a("EmentaFragment").a("onItemAdded() called with: value = [" + value + "]");
        viewModel.totalPrice += -value; // TODO: test
        viewModel.selectedPriceSubject.e(viewModel.totalPrice);
    }

    public void onItemRemoved(double value) {
        q.a.a.a("EmentaFragment").a("onItemRemoved() called with: value = [" + value + "]");
        viewModel.totalPrice += value; // TODO: test
        viewModel.selectedPriceSubject.e(viewModel.totalPrice);
    }

    /**
     * Each emitted total is formatted as currency before it is handed to the listener.
     */
    public final void updateBalance(double value) {
        q.a.a.a("EmentaFragment").a("updateBalance() called: %s", value);
        String formatted = CurrencyUtil.formatCurrency(value);
        if (listener != null) {
            listener.showError(formatted);
        }
    }

    /**
     * The adapter is created in P and outlives the view, so its references to this fragment are
     * dropped here. Selection and click callbacks then become no-ops.
     */
    @Override
    public void Y() {
        disposables.f();
        adapter.listener = null;
        adapter.clickListener = null;
        H = true;
    }

    @Override
    public void onItemClicked(Object item) {
        List<Allergen> items = ((CourseItem) item).course.getAllergen();
        if (!k.l.g_2.V(items)) {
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
        // Attached here and cleared in Y, so adapter callbacks reach the fragment only between the
        // two.
        adapter.listener = this;
        adapter.clickListener = this;
        // Added on every a0 and disposed together with the other subscriptions in Y.
        disposables.c(viewModel.summarySubject
                .j(this::onBuySummaryChanged,
                        h.b.u.b.a.d,
                        h.b.u.b.a.b,
                        h.b.u.b.a.c));
    }

    /**
     * mode and date are read back in P under key_mode and key_date. Date only matters in mode 2.
     */
    public static EmentaFragment newInstance(int mode, long date) {
        EmentaFragment fragment = new EmentaFragment();
        Bundle bundle = k.l.g_2.v("key_mode", mode);
        bundle.putLong("key_date", date);
        fragment.o0(bundle);
        return fragment;
    }
}
