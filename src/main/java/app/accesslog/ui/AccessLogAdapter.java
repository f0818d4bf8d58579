/*
 * Turns AccessLog entries into list rows: onCreateViewHolder inflates a RowAccessLogBinding for
 * each row, and the holder's bind wraps each entry in an AccessLogItem that the row layout reads
 * through its data binding.
 */
package app.accesslog.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.RowAccessLogBinding;
import app.ui.base.BaseAdapter;

import pt.fenbevio.paae.data.model.accesslog.AccessLog;

public class AccessLogAdapter extends BaseAdapter<AccessLog> {

    public static class AccessLogViewHolder extends BaseViewHolder {
        public RowAccessLogBinding binding;

        public AccessLogViewHolder(RowAccessLogBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(Object item, View view) {
            // Items are cast without a check, so the list given to this adapter must hold only
            // AccessLog objects; a new wrapper is built on every bind.
            AccessLog log = (AccessLog) item;
            AccessLogItem logItem = new AccessLogItem(log);
            binding.setViewModel(logItem);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RowAccessLogBinding binding = RowAccessLogBinding.inflate(getInflater(parent), parent, false);
        return new AccessLogViewHolder(binding);
    }
}
