/*
 * Renders the periods of one record, each with a description and a file button. A click reads this
 * adapter's listener at that moment: when it is null the click is ignored. Otherwise a seen period
 * opens its document and an unseen one shows the consent dialog, both by calling
 * AssessmentFragment through that listener.
 */
package app.assessment.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.ui.base.BaseAdapter;

import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.data.model.assessment.RecordsPeriod;

public class RecordsPeriodAdapter extends BaseAdapter<RecordsPeriod> {

    public PeriodActionListener listener;

    public RecordsPeriodAdapter(List<RecordsPeriod> items){
        // The list is kept as given, and isSeen is checked when the button is clicked, not when
        // the row is bound.
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_assessment_record_period, parent, false);
        return new RecordsPeriodViewHolder(layout);
    }

    public class RecordsPeriodViewHolder extends BaseViewHolder {

        public TextView descText;
        public ImageView fileButton;

        public RecordsPeriodViewHolder(View layout) {
            super(layout);

            descText = (TextView) layout.findViewById(R.id.assessment_record_period);
            fileButton = layout.findViewById(R.id.assessment_record_file);
        }

        @Override
        public void bind(Object object, View listener) {
            RecordsPeriod periodItem = (RecordsPeriod) object;
            descText.setText(periodItem.getDesc());
            // A new click handler replaces the old one on every bind, so a recycled row acts on
            // its current period.
            fileButton.setOnClickListener((View view) -> {
                if (RecordsPeriodAdapter.this.listener != null) {
                    if (periodItem.isSeen()) {
                        // already agreed: open the document
                        ((AssessmentFragment) RecordsPeriodAdapter.this.listener).openDocument(periodItem);
                    } else {
                        // show consent
                        ((AssessmentFragment) RecordsPeriodAdapter.this.listener).showAgreement(periodItem);
                    }
                }
            });
        }
    }

}
