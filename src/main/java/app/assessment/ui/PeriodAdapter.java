/*
 * Renders a grade's periods, each as a row with the period description and its grade, inside the
 * horizontal list that GradeAdapter builds for each grade row.
 */
package app.assessment.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.ui.base.BaseAdapter;

import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.data.model.assessment.Period;

public class PeriodAdapter extends BaseAdapter<Period> {

    public PeriodAdapter(List<Period> items) {
        // The list is assigned as given and not copied here, so the adapter shows whatever that
        // list holds.
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_assessment_grade_period, parent, false);
        return new PeriodViewHolder(layout);
    }

    public static class PeriodViewHolder extends BaseViewHolder {

        public TextView periodText, gradeValue;

        public PeriodViewHolder(View layout) {
            super(layout);

            // Both views are looked up once in the constructor and reused each time the holder is
            // rebound.
            periodText = (TextView) layout.findViewById(R.id.assessment_grade_period);
            gradeValue = layout.findViewById(R.id.assessment_grade_value);
        }

        @Override
        public void bind(Object object, View listener) {
            Period period = (Period) object;
            periodText.setText(period.getDesc());
            gradeValue.setText(period.getGrade());
        }
    }
}
