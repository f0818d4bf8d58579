/*
 * Creates allergen rows for a BaseAdapter list. Every row gets the adapter's editable flag, fixed
 * when its view holder is created, and binds the Allergen together with that flag.
 */
package app.ementa;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseAdapter;
import app.ui.binding.AllergenRowBinding;

import pt.fenbevio.paae.data.model.ementa.Allergen;

public class AllergenAdapter extends BaseAdapter<Allergen> {
    /**
     * Defaults to false. It is read only in onCreateViewHolder, so a later change affects only
     * holders created afterwards.
     */
    public boolean editable;

    public AllergenAdapter() {
        this.editable = false;
    }

    public AllergenAdapter(boolean editable) {
        this.editable = editable;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AllergenRowBinding itemBinding = AllergenRowBinding.inflate(getInflater(parent), parent, false);
        return new AllergenViewHolder(itemBinding, editable);
    }

    public static class AllergenViewHolder extends BaseViewHolder {

        public AllergenRowBinding binding;
        public boolean editable;

        public AllergenViewHolder(AllergenRowBinding binding, boolean editable) {
            super(binding.getRoot());
            this.binding = binding;
            this.editable = editable;
        }

        @Override
        public void bind(Object item, View view) {
            Allergen allergen = (Allergen) item;
            binding.setAllergen(allergen);
            // The binding's liked variable receives the editable flag, not any property of the
            // allergen.
            binding.setLiked(editable);
            binding.j();
        }
    }
}
