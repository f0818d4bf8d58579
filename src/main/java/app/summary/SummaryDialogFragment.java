/*
 * Shows a summary of items to buy and to cancel with a formatted total. newInstance writes both
 * lists and the total into the arguments; P reads them back into SummaryViewModel and fills one
 * adapter per list, and R binds the layout, sets up both lists and wires the two buttons.
 * onConfirmClick hands both lists to the listener, which must be an EmentaFragment, through
 * combineSources and then calls w0(false, false); onCloseClick only calls w0.
 */
package app.summary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import d.q.b0;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.EmentaBuySummaryDialogBinding;
import app.ementa.EmentaFragment;
import app.util.CurrencyUtil;
import common.util.BundleUtils;

public class SummaryDialogFragment extends d.n.d.c_2 {

    public SummaryViewModel viewModel;
    public SummaryAdapter buyAdapter;
    public SummaryAdapter cancelAdapter;

    public SummaryListener listener;

    @Override
    public void A0(FragmentManager manager, String tag) {
        // A rejected transaction is ignored
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
        }
    }

    public void onCloseClick(View v) {
        this.w0(false, false);
    }

    /**
     * With no listener set nothing happens here and w0 is not called.
     */
    public void onConfirmClick(View v) {
        if (listener != null) {
            // listener is used only through this cast, so it has to be an EmentaFragment;
            // SummaryListener itself declares no methods.
            EmentaFragment fragment = (EmentaFragment) listener;
            List<SummaryItem> buyItems = viewModel.buyItems;
            List<SummaryItem> cancelItems = viewModel.cancelItems;
            fragment.combineSources(buyItems, cancelItems);

            this.w0(false, false);
        }
    }

    @Override
    public void P(Bundle savedInstanceState) {
        super.P(savedInstanceState);

        viewModel = new b0(this).a(SummaryViewModel.class);
        viewModel.buyItems = BundleUtils.getParcelableList(getArguments(), "summary_list_buy", new ArrayList<>());
        viewModel.cancelItems = BundleUtils.getParcelableList(getArguments(), "summary_list_cancel", new ArrayList<>());
        // Missing arguments give a total of 0, and arguments without "summary_total" fall back to
        // 0d as well.
        viewModel.total = (getArguments() != null) ? getArguments().getDouble("summary_total", 0d) : 0;

        buyAdapter = new SummaryAdapter();
        // Adapters are filled here, before any view exists, so R only attaches them.
        buyAdapter.setItems(viewModel.buyItems);

        cancelAdapter = new SummaryAdapter();
        cancelAdapter.setItems(viewModel.cancelItems);
    }

    @Override
    public View R(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EmentaBuySummaryDialogBinding binding = EmentaBuySummaryDialogBinding.inflate(inflater, container, false);
        binding.setViewModel(viewModel);

        setupRecycler(binding.itemsList, buyAdapter);
        setupRecycler(binding.extrasList, cancelAdapter);

        // For example a total of 12.5 shows "Total: " followed by whatever
        // CurrencyUtil.formatCurrency returns for 12.5.
        String summary = "Total: " + CurrencyUtil.formatCurrency(viewModel.total);
        binding.summaryText.setText(summary);

        binding.buyButton.setOnClickListener(this::onCloseClick);
        binding.cancelButton.setOnClickListener(this::onConfirmClick);

        return binding.i;
    }

    @Override
    public void a0() {
        H = true;
        // Full width, height wrapping the content
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        attributes.width = width;
        attributes.height = height;
        getDialog().getWindow().setAttributes(attributes);
    }

    public interface SummaryListener {
    }

    public static SummaryDialogFragment newInstance(
            List<SummaryItem> buyItems,
            List<SummaryItem> cancelItems,
            double total
    ) {
        Bundle args = new Bundle();
        // The lists are copied into ArrayLists because putParcelableArrayList accepts only an
        // ArrayList; P reads them back under the same keys.
        args.putParcelableArrayList("summary_list_buy", new ArrayList<>(buyItems));
        args.putParcelableArrayList("summary_list_cancel", new ArrayList<>(cancelItems));
        args.putDouble("summary_total", total);

        SummaryDialogFragment dialog = new SummaryDialogFragment();
        dialog.o0(args);

        return dialog;
    }

    /**
     * Each call adds a new divider, so calling it twice on one list would draw two.
     */
    public final void setupRecycler(RecyclerView rv, RecyclerView.Adapter adapter) {
        rv.setLayoutManager(new LinearLayoutManager(v()));
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setAdapter(adapter);
        rv.setNestedScrollingEnabled(false);
        rv.addItemDecoration(new DividerItemDecoration(v(), LinearLayout.VERTICAL));
    }

}
