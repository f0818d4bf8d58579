package d.q;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

/**
 * Façade for androidx.lifecycle.MediatorLiveData, R8 name d.q.p_2: {@code m} is addSource.
 */
public class p_2<T> extends MediatorLiveData<T> {
    public <S> void m(LiveData<S> source, Observer<? super S> onChanged) {
        addSource(source, onChanged);
    }
}
