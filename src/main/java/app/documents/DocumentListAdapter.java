/*
 * Creates document rows for a BaseAdapter list: each row inflates a RowDocumentBinding, and
 * binding a row wraps the Document in a DocumentItem as the binding's view model, then fills the
 * description text from its HTML-converted form.
 */
package app.documents;

import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseAdapter;
import app.ui.binding.RowDocumentBinding;
import common.util.BundleUtils;

import pt.fenbevio.paae.data.model.document.Document;

public class DocumentListAdapter extends BaseAdapter<Document> {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RowDocumentBinding itemBinding = RowDocumentBinding.inflate(getInflater(parent), parent, false);
        return new DocumentViewHolder(itemBinding);
    }

    public static class DocumentViewHolder extends BaseViewHolder {

        public RowDocumentBinding binding;

        public DocumentViewHolder(RowDocumentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(Object item, View view) {
            Document document = (Document) item;
            DocumentItem vm = new DocumentItem(document);
            binding.setViewModel(vm);
            // Concatenating with an empty string gives the Spanned's toString text, so styling is
            // dropped and only the characters reach setContent.
            Spanned descr= BundleUtils.fromHtml(document.getDescription());
            binding.descriptionText.setContent(descr + "");
        }
    }
}
