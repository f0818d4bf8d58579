/*
 * Shows a homework's documents as rows: each MediaItem is wrapped in a MediaRow for the row
 * binding, and HomeworkDetailFragment sets this adapter's click listener and items after a
 * successful load.
 */
package app.homework;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseAdapter;
import app.ui.binding.RowHomeworkDocumentBinding;

import pt.fenbevio.paae.data.model.MediaItem;

public class MediaAdapter extends BaseAdapter<MediaItem> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RowHomeworkDocumentBinding binding =
                RowHomeworkDocumentBinding
                        .inflate(getInflater(parent),
                                parent, false);

        return new MediaViewHolder(binding);
    }

    public static class MediaViewHolder extends BaseViewHolder {

        public RowHomeworkDocumentBinding binding;

        public MediaViewHolder(RowHomeworkDocumentBinding binding) {
            super(binding.i);
            this.binding = binding;
        }

        @Override
        public void bind(Object item, View itemView) {
            // The cast relies on the adapter holding only MediaItem values, here the homework's
            // documents.
            MediaItem m = (MediaItem) item;
            MediaRow i = new MediaRow(m);
            binding.setItem(i);
        }
    }
}
