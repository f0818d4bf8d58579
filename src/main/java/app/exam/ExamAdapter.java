/*
 * Turns each Exam into a list row: onCreateViewHolder inflates a RowExamBinding per row and
 * ExamViewHolder.bind fills it from the exam. The binding gets an ExamItem wrapper, a time-range
 * text built from the exam's initial and end hours, and a note line that is hidden when the exam
 * has no note.
 */
package app.exam;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseAdapter;
import app.ui.binding.RowExamBinding;
import common.util.BundleUtils;

import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.data.model.exam.Exam;

public class ExamAdapter extends BaseAdapter<Exam> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RowExamBinding binding = RowExamBinding.inflate(getInflater(parent), parent, false);
        return new ExamViewHolder(binding);
    }

    public static class ExamViewHolder extends BaseViewHolder {

        public RowExamBinding binding;

        public ExamViewHolder(RowExamBinding binding) {
            super(binding.i);
            this.binding = binding;
        }

        @Override
        public void bind(Object item, View itemView) {
            // The cast assumes every item held by this adapter is an Exam, which BaseAdapter<Exam>
            // keeps true.
            Exam exam = (Exam) item;

            unbind();

            ExamItem i = new ExamItem(exam);
            binding.setViewModel(i);

            BundleUtils.setFormattedText(
                    binding.statusText,
                    R.string.exam_time_range,
                    exam.getInitialhour(),
                    exam.getEndhour()
            );

            BundleUtils.setFormattedText(
                    binding.subtitleText,
                    R.string.exam_obs,
                    exam.getNote()
            );
            // TextUtils.isEmpty treats null and "" alike, so a note of null or "" hides the line
            // even though its formatted text was already set above.
            binding.subtitleText.setVisibility(TextUtils.isEmpty(exam.getNote()) ? View.GONE : View.VISIBLE);
        }
    }
}
