/*
 * Lists a summary's absences, binding each row's layout to an AbsenceItem built around that
 * absence.
 */
package app.ui.summary;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.ui.binding.RowSummaryAbsenceBinding;
import app.ui.base.BaseAdapter;

import pt.fenbevio.paae.data.model.summary.SummaryAbsence;

public class AbsenceListAdapter extends BaseAdapter<SummaryAbsence> {
    public AbsenceListAdapter(List<SummaryAbsence> items) {
        // Shows the caller's list object itself rather than a copy, so the adapter and the caller
        // share it.
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RowSummaryAbsenceBinding binding = RowSummaryAbsenceBinding.inflate(getInflater(parent), parent, false);
        return new AbsenceViewHolder(binding);
    }

    public static class AbsenceViewHolder extends BaseViewHolder {
        public RowSummaryAbsenceBinding binding;

        public AbsenceViewHolder(RowSummaryAbsenceBinding binding) {
            super(binding.i);
            this.binding = binding;
        }

        @Override
        public void bind(Object object, View view) {
            SummaryAbsence item = (SummaryAbsence) object;
            // A fresh AbsenceItem is made at every bind, so nothing carries over between rows that
            // reuse this holder.
            AbsenceItem absenceItem = new AbsenceItem(item);
            binding.setViewModel(absenceItem);
        }
    }
}
