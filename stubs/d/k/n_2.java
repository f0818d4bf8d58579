package d.k;

import androidx.databinding.ObservableInt;

/**
 * Façade for androidx.databinding.ObservableInt, R8 name d.k.n_2: {@code d} is notifyChange().
 */
public class n_2 extends ObservableInt implements j_2 {
    public n_2(int value) {
        super(value);
    }

    public void d() {
        notifyChange();
    }
}
