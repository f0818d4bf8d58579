package d.q;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * Façade for androidx.lifecycle.MutableLiveData, R8 name d.q.r: d getValue, f observe, g
 * observeForever, j postValue, k removeObserver, l setValue.
 */
public class r<T> extends MutableLiveData<T> {
    public r() {
    }

    public r(T value) {
        super(value);
    }

    public T d() {
        return getValue();
    }

    public void f(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }

    public void g(Observer<? super T> observer) {
        observeForever(observer);
    }

    public void j(T value) {
        postValue(value);
    }

    public void k(Observer<? super T> observer) {
        removeObserver(observer);
    }

    public void l(T value) {
        setValue(value);
    }
}
