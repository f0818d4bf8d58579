/*
 * Renders each Homework as a list row: bind wraps it in a HomeworkRow for the binding, fills
 * created and delivery dates through string formats, sets the description as plain text and puts
 * an attachment icon at the subject's end only when the homework has attachments.
 */
package app.homework;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import common.util.BundleUtils;

import app.ui.base.BaseAdapter;
import app.ui.binding.RowHomeworkBinding;

import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.data.model.homework.Homework;

public class HomeworkAdapter extends BaseAdapter<Homework> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RowHomeworkBinding binding = RowHomeworkBinding.inflate(getInflater(parent), parent, false);
        return new HomeworkViewHolder(binding);
    }

    public static class HomeworkViewHolder extends BaseViewHolder {

        public RowHomeworkBinding binding;

        public HomeworkViewHolder(RowHomeworkBinding binding) {
            super(binding.i);
            this.binding = binding;
        }

        @Override
        public void bind(Object item, View itemView) {
            Homework h = (Homework) item;
            HomeworkRow i = new HomeworkRow(h);
            binding.setItem(i);

            BundleUtils.setDateText(
                    binding.createdDate,
                    h.getCreatedDate(),
                    R.string.homework_created_date
            );

            BundleUtils.setDateText(
                    binding.deliveryDate,
                    h.getDeliveryDate(),
                    R.string.homework_delivery_date
            );

            Spanned spanned = BundleUtils.toSpanned(h.getDescription());

            // String.valueOf keeps just the characters of the Spanned, so any styling produced by
            // toSpanned does not reach the description view.
            binding.description.setContent(String.valueOf(spanned));

            if (h.isHasAttachments()) {
                Resources res = itemView.getContext().getResources();
                Drawable dr = res.getDrawable(R.drawable.attachment);
                binding.subject.setCompoundDrawablesWithIntrinsicBounds(null, null, dr, null);
            } else {
                binding.subject.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }
    }
}
