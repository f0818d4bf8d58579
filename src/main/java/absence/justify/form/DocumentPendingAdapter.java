/*
 * RecyclerView adapter for pending attachments built on BaseAdapter. Each row loads the document's
 * thumbnail with Glide and reports taps on its delete icon to clickListener, with the document as
 * the item.
 */
package absence.justify.form;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.ui.base.BaseAdapter;

import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.data.model.DocumentPending;

public class DocumentPendingAdapter extends BaseAdapter<DocumentPending> {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_documento_pending, parent, false);
        return new DocumentViewHolder(view);
    }

    public static class DocumentViewHolder extends BaseAdapter.BaseViewHolder {
        public ImageView thumbView;
        public ImageView deleteView;

        @Override
        public void bind(Object item, View v) {
            DocumentPending document = (DocumentPending) item;
            document.isUploaded();
            Uri imageUri = document.getThumbUri();
            // Both source and resized images are cached on disk. colorAccent fills the slot while
            // loading, and image_placeholder replaces a failed load.
            RequestBuilder<Drawable> glideRequest = Glide.with(v)
                    .load(imageUri)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.color.colorAccent)
                    .error(R.drawable.image_placeholder);

            glideRequest.into(this.thumbView);
            // Clears any row click left on a recycled view, so only the delete icon responds.
            rootView.setOnClickListener(null);
            deleteView.setOnClickListener((view) -> {
                // With no listener set, delete taps do nothing.
                if (clickListener != null) {
                    clickListener.onItemClick(document);
                }
            });
        }

        public DocumentViewHolder(View itemView) {
            super(itemView);
            // The child views are looked up once per holder, not on every bind.
            this.thumbView = itemView.findViewById(R.id.row_documento_image);
            this.deleteView = itemView.findViewById(R.id.row_documento_delete);
        }
    }
}
