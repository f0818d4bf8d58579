/*
 * Dialog that narrows an absence list with two chips, justified and not justified, and with a set
 * of absence reasons. newInstance packs the current choice into the arguments. onCreate seeds the
 * AbsenceFilterState ViewModel and the reason adapter from them, and onCreateView builds the
 * chips, the reason list and the buttons from that state. Each chip toggle writes straight into
 * the ViewModel, and the reason list is shown only while the justified chip is checked. Apply
 * hands both flags and the adapter's selected reasons to the listener.
 */
package absence.justify.filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;
import java.util.List;

import common.util.BundleUtils;

import app.ui.binding.FilterAbsenceDialogBinding;

import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.data.model.absence.AbsenceReason;

/**
 * Filter dialog fragment for {@link AbsenceListFragment}.
 */

public class AbsenceFilterFragment extends d.n.d.c_2 {
    public FilterListener listener;
    public FilterAbsenceDialogBinding binding;
    /**
     * Lives in a ViewModel scoped to this dialog; onCreate fills both flags from the arguments
     * only the first time it runs for this ViewModel.
     */
    public AbsenceFilterState filterState;
    public AbsenceReasonAdapter reasonsAdapter;

    /**
     * These keys are the ones onCreate reads back, and the reasons list becomes the reason
     * adapter's initial selection.
     */
    public static AbsenceFilterFragment newInstance(boolean showJustified, boolean showNotJustified,
                                                    ArrayList<AbsenceReason> reasons) {
        Bundle args = new Bundle();
        args.putBoolean("show_justified", showJustified);
        args.putBoolean("show_not_justified", showNotJustified);
        args.putParcelableArrayList("selected_reasons", reasons);

        AbsenceFilterFragment fragment = new AbsenceFilterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        // Adds the dialog with its own transaction. If commit throws IllegalStateException, as it
        // does once the host has saved its state, the dialog is simply not shown.
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(this, tag);
            transaction.commit();
        } catch (IllegalStateException ignored) {
            // ignored.
        }
    }

    public final Chip createFilterChip(boolean justified) {
        ContextThemeWrapper context = new ContextThemeWrapper(v(), R.style.ChipStyleFilter);
        Chip chip = new Chip(context, null);
        int id = justified ? R.string.absence_justified : R.string.absence_not_justified;
        chip.setText(getString(id));
        chip.setCheckable(true);
        chip.setClickable(true);
        // The chip's initial state comes from filterState, so chips rebuilt after a configuration
        // change keep the user's choice.
        boolean filterChecked = justified ? filterState.showJustified : filterState.showNotJustified;
        chip.setChecked(filterChecked);
        // The listener is attached after setChecked, so setting the initial state does not feed
        // back into onFilterChanged.
        chip.setOnCheckedChangeListener((checkBox, isChecked) -> onFilterChanged(justified, checkBox, isChecked));
        return chip;
    }

    /**
     * Records a chip toggle in filterState. Only the justified chip also shows or hides the reason
     * list, which keeps the list's visibility equal to showJustified as first set in onCreateView.
     */
    public void onFilterChanged(boolean justified, CompoundButton checkBox, boolean isChecked) {
        if (justified) {
            filterState.showJustified = isChecked;
            binding.list.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        } else {
            filterState.showNotJustified = isChecked;
        }
    }

    public void onCancelClick(View view) {
        w0(false, false);
    }

    public void onApplyClick(View view) {
        // With no listener the choice is dropped. Otherwise listener must be an
        // AbsenceListFragment, since it is cast to one rather than called through FilterListener.
        if (listener != null) {
            boolean justified = filterState.showJustified;
            boolean notJustified = filterState.showNotJustified;
            // The list object held by the adapter is what reaches the listener.
            List<AbsenceReason> reasonList = reasonsAdapter.selectedReasons;
            ((AbsenceListFragment) listener).applyFilters(justified, notJustified, reasonList);
        }
        w0(false, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        filterState = new ViewModelProvider(this).get(AbsenceFilterState.class);
        if (!filterState.filledFromArguments) {
            // Both flags are given true as the fallback for a missing key, so by default both
            // chips start checked.
            filterState.showJustified = BundleUtils.getBoolean(getArguments(), "show_justified", true);
            filterState.showNotJustified = BundleUtils.getBoolean(getArguments(), "show_not_justified", true);
            filterState.filledFromArguments = true;
        }

        reasonsAdapter = new AbsenceReasonAdapter();
        // Unlike the two flags, the selection is re-read from the arguments on every onCreate.
        // When the key is absent, the fallback is the full cached reason list, so every reason
        // starts selected.
        reasonsAdapter.selectedReasons = BundleUtils.getParcelableList(getArguments(), "selected_reasons",
                AbsenceReasonCache.getInstance().getReasons());
        // The adapter offers every cached reason, whatever the selection.
        reasonsAdapter.setItems(AbsenceReasonCache.getInstance().getReasons());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FilterAbsenceDialogBinding.inflate(inflater, container, false);

        // Setup list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(v());
        binding.list.setLayoutManager(layoutManager);
        binding.list.setItemAnimator(new DefaultItemAnimator());
        binding.list.setAdapter(reasonsAdapter);
        // Matches onFilterChanged: the reason list is visible only while showJustified is true.
        binding.list.setVisibility(filterState.showJustified ? View.VISIBLE : View.GONE);

        // Setup filter chips
        ViewGroup chipGroup = binding.chipGroup;
        // The not-justified chip is added first, so it appears before the justified one in the
        // group.
        chipGroup.addView(createFilterChip(false));
        chipGroup.addView(createFilterChip(true));

        // Setup button listeners.
        binding.cancelButton.setOnClickListener(this::onCancelClick);
        binding.applyButton.setOnClickListener(this::onApplyClick);

        return binding.getRoot();
    }

    @Override
    public void a0() {
        H = true;

        // Resize dialog
        WindowManager.LayoutParams dialogParams = getDialog().getWindow().getAttributes();
        // Reads the window attributes, widens them to the full parent width and writes them back,
        // since the window applies the change only through setAttributes.
        dialogParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(dialogParams);
    }

    /**
     * Receiver of an applied filter: both chip states and the selected reasons.
     */
    public interface FilterListener {
        void applyFilters(boolean justifiedFilterState, boolean notJustifiedFilterState,
                          List<AbsenceReason> filterReasons);
    }
}
