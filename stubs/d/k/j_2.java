package d.k;

import androidx.databinding.Observable;

/**
 * Façade for androidx.databinding.Observable, R8 name d.k.j_2; the nested {@link a} stands for
 * Observable.OnPropertyChangedCallback.
 */
public interface j_2 extends Observable {

    /** Façade for Observable.OnPropertyChangedCallback: {@code d} is onPropertyChanged. */
    abstract class a extends Observable.OnPropertyChangedCallback {
        public abstract void d(j_2 sender, int propertyId);

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            d((j_2) sender, propertyId);
        }
    }
}
