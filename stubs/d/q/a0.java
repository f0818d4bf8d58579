package d.q;

import androidx.lifecycle.ViewModel;

/**
 * Façade for androidx.lifecycle.ViewModel, R8 name d.q.a0: {@code c()} is onCleared(), which the
 * real onCleared() calls.
 */
public abstract class a0 extends ViewModel {
    @Override
    protected void onCleared() {
        c();
    }

    protected void c() {
    }
}
