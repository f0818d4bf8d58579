/*
 * Binds absence rows for a RecyclerView and records which absences the user has ticked, keyed by
 * id. Each holder fills its row from an Absence. It sends justify-button clicks to the adapter's
 * clickListener and toggles the absence's id in the shared selectedIds set when the checkbox
 * changes. When the set goes from empty to non-empty, or back to empty, the holder casts the
 * listener to AbsenceListFragment and asks it to show or hide the justify button.
 */
package absence.justify.filter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

import common.util.BundleUtils;

import app.ui.binding.AbsenceRowBinding;
import app.ui.base.BaseAdapter;
import app.util.DateUtil;

import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.data.model.absence.Absence;

public class AbsenceAdapter extends BaseAdapter<Absence> {

    public final int listMode;
    /**
     * Ids of ticked absences, shared by every holder and replaced wholesale by
     * AbsenceListFragment.updateSelection; each row's checkbox state is rebuilt from this set at
     * bind time rather than kept in the view.
     */
    public final Set<Long> selectedIds = new HashSet<>();
    /**
     * While null, onSelectionChanged ignores ticks entirely and selectedIds is left unchanged.
     */
    public SelectionListener listener;

    public AbsenceAdapter(int listMode) {
        this.listMode = listMode;
    }

    public boolean hasNoSelection() {
        return selectedIds.isEmpty();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = getInflater(parent);
        AbsenceRowBinding binding = AbsenceRowBinding.inflate(inflater, parent, false);
        // Every holder gets the adapter's list mode so bind can decide how the row presents
        // justification.
        return new AbsenceHolder(binding, listMode);
    }

    /**
     * Dropping the checkbox listener before reuse matters because the next bind calls setChecked,
     * which would otherwise fire the previous absence's toggle and change the wrong id.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        ((AbsenceHolder) holder).binding.equivalenceCheckBox.setOnCheckedChangeListener(null);
    }

    public interface SelectionListener {
    }

    public class AbsenceHolder extends BaseViewHolder {

        public AbsenceRowBinding binding;
        public int listMode;

        public AbsenceHolder(AbsenceRowBinding binding, int listMode) {
            super(binding.i);
            this.binding = binding;
            this.listMode = listMode;
        }

        @Override
        public void bind(Object item, View root) {
            Absence absence = (Absence) item;
            unbind();
            // list mode 3 shows the absences that are still to be justified
            final boolean canJustify = absence.isCanJustify() && listMode != 3;
            final boolean showJustified = listMode == 3;
            binding.setAbsence(new AbsenceEntry(absence, canJustify, showJustified));

            // The equivalence label is shown only for equivalence absences; for all others the
            // view is hidden so a recycled row does not keep an earlier label.
            if (absence.isEquivalence()) {
                String equivalenceTitle = root.getResources().getString(R.string.sim);
                BundleUtils.setTextOrHide(binding.startTimeText, equivalenceTitle, R.string.absence_is_equivalence);
            } else {
                binding.startTimeText.setVisibility(View.GONE);
            }

            BundleUtils.setTextOrHide(binding.reasonText, absence.getReason(), R.string.absence_reason);
            BundleUtils.setTextOrHide(binding.dateText, absence.getAbsenceType(), R.string.absence_type);

            // The start time is parsed once and reused both for the date line and for the first
            // half of the time range below.
            long startTimeValue = DateUtil.parseIsoDateTime(absence.getStartTime());
            String startTime = DateUtil.formatDateMillis(startTimeValue);
            binding.typeText.setText(startTime);

            long endTimeValue = DateUtil.parseIsoDateTime(absence.getEndTime());
            String startTimeStr = DateUtil.formatTime(startTimeValue);
            String endTimeValueStr = DateUtil.formatTime(endTimeValue);
            // Both times are formatted by formatTime and filled into the two arguments of the
            // time_range string, for example a start of 09:00 and an end of 10:30.
            String horasDuracaoMedio = root.getResources().getString(R.string.time_range, startTimeStr, endTimeValueStr);
            binding.endTimeText.setText(horasDuracaoMedio);

            if (absence.isCanJustify()) {
                // The listener reads clickListener at click time, so clicks made while the
                // fragment has cleared it do nothing.
                binding.actionButton.setOnClickListener(v -> {
                    if (clickListener != null) {
                        clickListener.onItemClick(absence);
                    }
                });
            }

            // The checked state is applied before the listener is attached, so restoring it here
            // never counts as a toggle.
            binding.equivalenceCheckBox.setChecked(selectedIds.contains(absence.getId()));
            binding.equivalenceCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onSelectionChanged(absence, buttonView, isChecked));
        }

        /**
         * The id is toggled by whether selectedIds already holds it, not by isChecked. For
         * example, an empty set ticked once goes from 0 to 1 and the button is shown. Unticking it
         * goes from 1 to 0 and the button is hidden. Going from 2 to 3 changes nothing.
         */
        public void onSelectionChanged(Absence absence, CompoundButton buttonView, boolean isChecked) {
            long id = absence.getId();
            if (listener != null) {
                final int previousSize = selectedIds.size();
                if (selectedIds.contains(id)) {
                    selectedIds.remove(id);
                } else {
                    selectedIds.add(id);
                }
                int newSize = selectedIds.size();

                if (newSize == 0 && previousSize > 0) {
                    ((AbsenceListFragment) listener).updateFabVisibility(true);
                }

                if (newSize > 0 && previousSize == 0) {
                    ((AbsenceListFragment) listener).updateFabVisibility(false);
                }
            }
        }

    }
}
