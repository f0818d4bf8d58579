package d.q;

import androidx.lifecycle.Observer;

/**
 * Façade for androidx.lifecycle.Observer, R8 name d.q.s.
 */
public interface s<T> extends Observer<T> {
}
