/*
 * Base RecyclerView adapter over an in-memory list. setItems replaces the contents and refreshes
 * every row. onBindViewHolder hands each item to a BaseViewHolder and wires row clicks to the
 * adapter's clickListener, while subclasses create the holders and fill them in bind.
 */
package app.ui.base;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<T> items = new ArrayList<>();
    public ItemClickListener<T> clickListener;

    /**
     * Copies into the adapter's own list, so later changes to the argument are not shown, and null
     * empties the list. Passing the adapter's own list leaves it empty, since clear runs before
     * addAll.
     */
    public void setItems(List<T> items) {
        if (items == null) {
            items = new ArrayList<>();
        }
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder from onCreateViewHolder must extend BaseViewHolder, or this cast throws.
        BaseViewHolder theHolder = (BaseViewHolder) holder;

        T item = items.get(position);

        // The listener is copied at each bind, so a new clickListener reaches a row only when that
        // row is bound again.
        theHolder.clickListener = clickListener;
        theHolder.rootView.setOnClickListener(view -> theHolder.onItemClick(item, view));
        theHolder.bind(item, theHolder.rootView);
    }

    public LayoutInflater getInflater(View view) {
        return LayoutInflater.from(view.getContext());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public abstract static class BaseViewHolder<I>
            extends RecyclerView.ViewHolder {
        public ItemClickListener<I> clickListener;
        public View rootView;

        public BaseViewHolder(View root) {
            super(root);
            rootView = root;
        }

        abstract public void bind(I item, View view);

        public void unbind() {
            rootView.setOnClickListener(null);
        }

        public void onItemClick(Object object, View view) {
            if (clickListener != null) {
                clickListener.onItemClick((I) object);
            }
        }
    }

    public interface ItemClickListener<T> {
        void onItemClick(T item);
    }
}
