package d.k;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

/**
 * Façade for androidx.databinding.ObservableField, R8 name d.k.m_2: a addOnPropertyChangedCallback,
 * c removeOnPropertyChangedCallback, d notifyChange, f set.
 */
public class m_2<T> extends ObservableField<T> implements j_2 {
    public m_2() {
    }

    public m_2(T value) {
        super(value);
    }

    public void a(Observable.OnPropertyChangedCallback callback) {
        addOnPropertyChangedCallback(callback);
    }

    public void c(Observable.OnPropertyChangedCallback callback) {
        removeOnPropertyChangedCallback(callback);
    }

    public void d() {
        notifyChange();
    }

    public void f(T value) {
        set(value);
    }
}
