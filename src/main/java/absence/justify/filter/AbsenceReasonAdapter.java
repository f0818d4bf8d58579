/*
 * Shows each absence reason as a checkable chip and keeps the chosen reasons in selectedReasons.
 * Each bind builds a fresh Chip styled through a ContextThemeWrapper, checks it when its reason is
 * already selected, and swaps it into the row's container. Toggling a chip flips its reason in
 * selectedReasons and then passes the new checked state to filterListener when one is set.
 */
package absence.justify.filter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;

import androidx.appcompat.view.ContextThemeWrapper;

import java.util.ArrayList;
import java.util.List;

import app.ui.base.BaseAdapter;

import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.data.model.absence.AbsenceReason;

public class AbsenceReasonAdapter extends BaseAdapter<AbsenceReason> {

    /**
     * Membership uses the list's contains and remove, so the reasons are matched through
     * AbsenceReason's equals; presetting this list pre-checks the matching chips.
     */
    public List<AbsenceReason> selectedReasons = new ArrayList<>();
    public FilterChangeListener filterListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getInflater(parent).inflate(R.layout.row_absence_reason, parent, false);
        return new ReasonHolder(view);
    }

    public interface FilterChangeListener {
        void onCheckedChanged(boolean isChecked);
    }

    public class ReasonHolder extends BaseViewHolder {

        public final FrameLayout chipContainer;

        public ReasonHolder(View itemView) {
            super(itemView);
            chipContainer = (FrameLayout) itemView;
        }

        @Override
        public void bind(Object item, View root) {
            AbsenceReason reason = (AbsenceReason) item;
            Context context = root.getContext();
            ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, R.style.ChipStyleFilter);
            // A new chip on every bind means no listener from an earlier bind survives, because
            // the old chip is removed below.
            Chip chip = new Chip(contextThemeWrapper, null);

            chip.setText(reason.getDesignation());
            chip.setCheckable(true);
            chip.setClickable(true);
            boolean initialChecked = selectedReasons.contains(reason);
            // The initial state is set before the listener is attached, so restoring it does not
            // toggle the reason.
            chip.setChecked(initialChecked);
            chip.setOnCheckedChangeListener((buttonView, isChecked) -> {
                toggleReason(AbsenceReasonAdapter.this, reason);
                if (filterListener != null) {
                    filterListener.onCheckedChanged(isChecked);
                }
            });
            // Clearing the container first keeps exactly one chip in each row.
            chipContainer.removeAllViews();
            chipContainer.addView(chip);
        }
    }

    /**
     * The reason is flipped by whether the list already holds it: a reason absent from the list is
     * added, and a present one is removed.
     */
    public static void toggleReason(AbsenceReasonAdapter adapter, AbsenceReason reason) {
        if (adapter.selectedReasons.contains(reason)) {
            adapter.selectedReasons.remove(reason);
        } else {
            adapter.selectedReasons.add(reason);
        }
    }
}
