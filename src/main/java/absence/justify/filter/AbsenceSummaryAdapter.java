/*
 * Binds per-subject absence summaries. Each row shows the justified and unjustified counts as
 * labelled text, plus a progress bar giving the current count as a percentage of the maximum,
 * coloured green, orange or red by threshold.
 */
package absence.justify.filter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import common.util.BundleUtils;

import app.ui.binding.RowAbsenceSummaryBinding;
import app.ui.base.BaseAdapter;

import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.data.model.absence.AbsenceSummary;
import androidx.core.content.ContextCompat;

public class AbsenceSummaryAdapter extends BaseAdapter<AbsenceSummary> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = getInflater(parent);
        RowAbsenceSummaryBinding binding = RowAbsenceSummaryBinding.inflate(inflater, parent, false);
        return new AbsenceSummaryHolder(binding);
    }

    public static class AbsenceSummaryHolder extends BaseViewHolder {

        public RowAbsenceSummaryBinding binding;

        public AbsenceSummaryHolder(RowAbsenceSummaryBinding binding) {
            super(binding.i);
            this.binding = binding;
        }

        @Override
        public void bind(Object item, View root) {
            AbsenceSummary absence = (AbsenceSummary) item;

            // The fully qualified name selects the package-level AbsenceSummaryHolder used for
            // data binding instead of this nested holder with the same simple name.
            absence.justify.filter.AbsenceSummaryHolder viewModel = new absence.justify.filter.AbsenceSummaryHolder(absence);
            binding.setViewModel(viewModel);

            String presenceJustified = String.valueOf(absence.getPresenceJustified());
            BundleUtils.setTextOrHide(binding.labelText, presenceJustified, R.string.absence_summary_justified);

            String presenceNotJustified = String.valueOf(absence.getPresenceNotJustified());
            BundleUtils.setTextOrHide(binding.valueText, presenceNotJustified, R.string.absence_summary_not_justified);

            // The float division is truncated by the cast, so 6 of 10 gives 60 and 149 of 200
            // gives 74. With a maximum of 0, a count of 0 gives NaN, which becomes 0, while a
            // positive count gives Infinity, which becomes Integer.MAX_VALUE.
            float factor = absence.getCurrentCount() / (float) absence.getMaxCount() * 100f;
            int percent = (int) factor;
            binding.progressBar.setProgress(percent);

            // A value up to 50 is green, from 51 to 75 orange, and anything higher red; for
            // example 60 is orange and 76 is red.
            if (percent <= 50) {
                binding.progressBar.setProgressDrawable(
                        ContextCompat.getDrawable(root.getContext(), R.drawable.round_progress_green));
            } else if (percent <= 75) {
                binding.progressBar.setProgressDrawable(
                        ContextCompat.getDrawable(root.getContext(), R.drawable.round_progress_orange));
            } else {
                binding.progressBar.setProgressDrawable(
                        ContextCompat.getDrawable(root.getContext(), R.drawable.round_progress_red));
            }
        }
    }
}
