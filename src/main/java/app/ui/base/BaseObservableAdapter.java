/*
 * RecyclerView adapter backed by an observable list that keeps itself in sync. The constructor
 * registers an ObservableItemObserver on the list, and each change callback becomes the matching
 * notify call, so callers change the list and need not notify the adapter themselves. Binding and
 * click wiring mirror BaseAdapter, with clicks going to an ObservableItemClickListener.
 */
package app.ui.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import timber.log.Timber;

public abstract class BaseObservableAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ObservableItemClickListener<T> clickListener;
    public d.k.k_2<T> items;

    /**
     * The list is used as is, not copied, so its own changes are what drive the adapter.
     */
    public BaseObservableAdapter(d.k.k_2<T> items) {
        this.items = items;
        // register for changes of the observable list
        ObservableItemObserver observer = new ObservableItemObserver();
        items.addOnListChangedCallback(observer);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders must extend ObservableViewHolder, or this cast throws; the click listener is
        // copied at each bind.
        ObservableViewHolder theHolder = (ObservableViewHolder) holder;
        T item = items.get(position);

        theHolder.clickListener = clickListener;
        theHolder.rootView.setOnClickListener(view -> theHolder.onItemClick(item, view));
        theHolder.bind(item, theHolder.rootView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface ObservableItemClickListener<T> {
        void onItemClicked(T sender);
    }

    public static abstract class ObservableViewHolder<I> extends RecyclerView.ViewHolder {
        public ObservableItemClickListener<I> clickListener;
        public View rootView;

        public ObservableViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
        }

        public abstract void bind(I item, View view);

        /**
         * Does nothing until onBindViewHolder has copied in a listener.
         */
        public void onItemClick(Object object, View view) {
            if (clickListener != null) {
                clickListener.onItemClicked((I) object);
            }
        }
    }

    /**
     * Turns each list-change callback into the adapter notification of the same kind; only moves
     * are reported differently.
     */
    public class ObservableItemObserver extends d.k.o_2.a<d.k.o_2<T>> {

        /**
         * a: the whole list changed, so every row is rebound.
         */
        @Override
        public void a(d.k.o_2<T> sender) {
            Timber.tag("BaseObservableAdapter").d("onChanged() called with: sender = [" + sender + "]");
            BaseObservableAdapter.this.notifyDataSetChanged();
        }

        /**
         * b: items in the range changed in place, and the null payload asks for a full rebind of
         * those rows.
         */
        @Override
        public void b(d.k.o_2<T> sender, int positionStart, int itemCount) {
            Timber.tag("BaseObservableAdapter").d("onItemRangeChanged() called with: sender = [" + sender + "], positionStart = [" + positionStart + "], itemCount = [" + itemCount + "]");
            BaseObservableAdapter.this.notifyItemRangeChanged(positionStart, itemCount, null);
        }

        /**
         * c: itemCount items were inserted at positionStart.
         */
        @Override
        public void c(d.k.o_2<T> sender, int positionStart, int itemCount) {
            Timber.tag("BaseObservableAdapter").d("onItemRangeInserted() called with: sender = [" + sender + "], positionStart = [" + positionStart + "], itemCount = [" + itemCount + "]");
            BaseObservableAdapter.this.notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void d(d.k.o_2<T> sender, int fromPosition, int toPosition, int itemCount) {
            Timber.tag("BaseObservableAdapter").d("onItemRangeMoved() called with: sender = [" + sender + "], fromPosition = [" + fromPosition + "], toPosition = [" + toPosition + "], itemCount = [" + itemCount + "]");

            // A move is reported as a change over the span between the two positions, and
            // itemCount is ignored. A move from 2 to 5 marks 4 rows starting at 2.
            int start = Math.min(fromPosition, toPosition);
            // A move the other way, from 5 to 2, also gives start 2 and count 4, so it covers the
            // same span.
            int count = Math.abs(toPosition - fromPosition) + 1;
            BaseObservableAdapter.this.notifyItemRangeChanged(start, count, null);
        }

        /**
         * e: itemCount items were removed starting at positionStart.
         */
        @Override
        public void e(d.k.o_2<T> sender, int positionStart, int itemCount) {
            Timber.tag("BaseObservableAdapter").d("onItemRangeRemoved() called with: sender = [" + sender + "], positionStart = [" + positionStart + "], itemCount = [" + itemCount + "]");
            BaseObservableAdapter.this.notifyItemRangeRemoved(positionStart, itemCount);
        }
    }
}
