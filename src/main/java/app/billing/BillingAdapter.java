/*
 * Supplies RecyclerView rows for a list of Billing records. onCreateViewHolder inflates a row
 * binding and wraps it in a BillingViewHolder, whose bind fills the row from one record through
 * the binding's item and two currency texts.
 */
package app.billing;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseAdapter;
import app.ui.binding.RowBillingBinding;
import app.util.CurrencyUtil;

import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.data.model.billing.Billing;

public class BillingAdapter extends BaseAdapter<Billing> {

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        RowBillingBinding binding = RowBillingBinding.inflate(getInflater(parent), parent, false);
        return new BillingViewHolder(binding);
    }

    public static class BillingViewHolder extends BaseViewHolder {

        public RowBillingBinding binding;

        public BillingViewHolder(RowBillingBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(Object obj, View view) {

            Billing billing = (Billing) obj;
            BillingItemHolder holder = new BillingItemHolder(billing);
            binding.setItem(holder);

            // Value and balance are written straight to their views, each through CurrencyUtil
            // with its own string resource.
            CurrencyUtil.setCurrencyText(binding.value, billing.getValue(), R.string.billing_value);
            CurrencyUtil.setCurrencyText(binding.balance, billing.getBalance(), R.string.billing_balance);

        }
    }
}
