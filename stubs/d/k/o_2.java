package d.k;

import androidx.databinding.ObservableList;

/**
 * Façade for androidx.databinding.ObservableList, R8 name d.k.o_2; the nested {@link a} stands for
 * ObservableList.OnListChangedCallback.
 */
public interface o_2<T> extends ObservableList<T> {

    /**
     * Façade for ObservableList.OnListChangedCallback: a onChanged, b onItemRangeChanged, c
     * onItemRangeInserted, d onItemRangeMoved, e onItemRangeRemoved.
     */
    abstract class a<L extends o_2> extends ObservableList.OnListChangedCallback<L> {
        public abstract void a(L sender);

        public abstract void b(L sender, int positionStart, int itemCount);

        public abstract void c(L sender, int positionStart, int itemCount);

        public abstract void d(L sender, int fromPosition, int toPosition, int itemCount);

        public abstract void e(L sender, int positionStart, int itemCount);

        /**
         * In the data binding library every OnListChangedCallback method is abstract; in this stub
         * each is concrete and forwards to its short-named abstract hook, so a subclass implements
         * a to e instead.
         */
        @Override
        public void onChanged(L sender) {
            a(sender);
        }

        @Override
        public void onItemRangeChanged(L sender, int positionStart, int itemCount) {
            b(sender, positionStart, itemCount);
        }

        @Override
        public void onItemRangeInserted(L sender, int positionStart, int itemCount) {
            c(sender, positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(L sender, int fromPosition, int toPosition, int itemCount) {
            d(sender, fromPosition, toPosition, itemCount);
        }

        @Override
        public void onItemRangeRemoved(L sender, int positionStart, int itemCount) {
            e(sender, positionStart, itemCount);
        }
    }
}
