/*
 * Supplies RecyclerView rows for RenreLorEntry items. onCreateViewHolder inflates a row binding
 * per view holder, and bind wraps each entry in a RenreLorEntryHolder set as the binding's item,
 * so the layout reads the row content from it.
 */
package app.renrelor;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseAdapter;
import app.ui.binding.RowRenreLorEntryBinding;

import pt.fenbevio.paae.data.model.renrelor.RenreLorEntry;

public class RenreLorAdapter extends BaseAdapter<RenreLorEntry> {

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        // attachToParent is false because RecyclerView attaches each row view to the parent
        // itself.
        RowRenreLorEntryBinding binding = RowRenreLorEntryBinding.inflate(getInflater(parent), parent, false);
        return new RenreLorViewHolder(binding);
    }

    public static class RenreLorViewHolder extends BaseViewHolder {

        public RowRenreLorEntryBinding binding;

        public RenreLorViewHolder(RowRenreLorEntryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(Object obj, View view) {

            // Assumes the adapter holds only RenreLorEntry items.
            RenreLorEntry entry = (RenreLorEntry) obj;
            RenreLorEntryHolder holder = new RenreLorEntryHolder(entry);
            // A new holder is set on every bind, so a recycled row never keeps the previous entry.
            binding.setItem(holder);
        }
    }
}
