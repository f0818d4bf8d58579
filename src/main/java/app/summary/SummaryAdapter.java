/*
 * Shows SummaryItem rows for the summary dialog, which uses one instance for the buy list and one
 * for the cancel list; each row inflates a RowBuySummaryBinding.
 */
package app.summary;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseAdapter;
import app.ui.binding.RowBuySummaryBinding;

public class SummaryAdapter extends BaseAdapter<SummaryItem> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RowBuySummaryBinding binding = RowBuySummaryBinding.inflate(getInflater(parent), parent, false);
        return new SummaryViewHolder(binding);
    }

    public static class SummaryViewHolder extends BaseViewHolder {

        public RowBuySummaryBinding binding;

        public SummaryViewHolder(RowBuySummaryBinding binding) {
            super(binding.i);
            this.binding = binding;
        }

        @Override
        public void bind(Object item, View itemView) {
            // The item is bound as it is, with no wrapper and no text set outside the binding.
            SummaryItem i = (SummaryItem) item;
            binding.setItem(i);
        }
    }
}
