/*
 * Lists records. Each row binds a RecordItem and a horizontal inner list of the record's periods
 * through a new RecordsPeriodAdapter. The listener that AssessmentFragment sets on this adapter is
 * handed to each inner adapter, which uses it for the file buttons.
 */
package app.assessment.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.ui.binding.AssessmentRecordBinding;
import app.ui.base.BaseAdapter;

import pt.fenbevio.paae.data.model.assessment.Record;
import pt.fenbevio.paae.data.model.assessment.RecordsPeriod;

public class RecordAdapter extends BaseAdapter<Record> {

    public PeriodActionListener listener;

    public RecordAdapter() {
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AssessmentRecordBinding binding = AssessmentRecordBinding.inflate(getInflater(parent), parent, false);
        return new RecordViewHolder(binding);
    }

    /**
     * Inner rather than static, so bind can read the enclosing adapter's listener.
     */
    public class RecordViewHolder extends BaseViewHolder {
        public AssessmentRecordBinding binding;
        public RecordViewHolder(AssessmentRecordBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(Object item, View view) {
            Record record = (Record) item;
            RecordItem recordItem = new RecordItem(record);
            binding.setItem(recordItem);

            Context context = view.getContext();
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
            binding.periodList.setLayoutManager(layoutManager);
            List<RecordsPeriod> recordsPeriods = record.getRecordsPeriods();
            RecordsPeriodAdapter adapter = new RecordsPeriodAdapter(recordsPeriods);
            // The listener is copied at bind time. Setting or clearing the adapter's listener
            // later reaches only rows bound afterward, and a row bound while it is null has file
            // buttons that do nothing.
            adapter.listener = listener;
            binding.periodList.setAdapter(adapter);
        }
    }

}
