package d.k;

import androidx.databinding.InverseBindingListener;

/**
 * Façade for androidx.databinding.InverseBindingListener, R8 name d.k.h_2: {@code a} is onChange().
 */
public interface h_2 extends InverseBindingListener {
    void a();

    @Override
    default void onChange() {
        a();
    }
}
