/*
 * Lists grades. Each row shows a GradeItem wrapper through its binding and a horizontal inner list
 * of that grade's periods, rendered by PeriodAdapter.
 */
package app.assessment.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.AssessmentGradeRowBinding;
import app.ui.base.BaseAdapter;

import pt.fenbevio.paae.data.model.assessment.Grade;

public class GradeAdapter extends BaseAdapter<Grade> {

    public static class GradeViewHolder extends BaseViewHolder {

        public AssessmentGradeRowBinding binding;

        public GradeViewHolder(AssessmentGradeRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(Object item, View listener) {
            Grade grade = (Grade) item;
            GradeItem assessment = new GradeItem(grade);
            binding.setAssessment(assessment);

            // The parameter named listener is the row view and is used here only for its context.
            // A fresh layout manager and PeriodAdapter are built on every bind, so a recycled row
            // never shows the periods of the grade it held before.
            Context context = listener.getContext();
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
            binding.items.setLayoutManager(layoutManager);
            binding.items.setAdapter(new PeriodAdapter(grade.getPeriods()));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AssessmentGradeRowBinding binding = AssessmentGradeRowBinding.inflate(getInflater(parent), parent, false);
        return new GradeViewHolder(binding);
    }

}
