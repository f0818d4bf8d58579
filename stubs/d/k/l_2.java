package d.k;

import androidx.databinding.ObservableBoolean;

/**
 * Façade for androidx.databinding.ObservableBoolean, R8 name d.k.l_2: {@code f} is set(boolean).
 */
public class l_2 extends ObservableBoolean implements j_2 {
    public l_2() {
    }

    public l_2(boolean value) {
        super(value);
    }

    public void f(boolean value) {
        set(value);
    }
}
