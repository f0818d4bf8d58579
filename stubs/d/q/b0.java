package d.q;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Façade for androidx.lifecycle.ViewModelProvider, R8 name d.q.b0: {@code a(Class)} is get(Class);
 * the nested {@link b} stands for ViewModelProvider.Factory.
 */
public class b0 extends ViewModelProvider {
    public b0(ViewModelStoreOwner owner) {
        super(owner);
    }

    public b0(ViewModelStoreOwner owner, Factory factory) {
        super(owner, factory);
    }

    public <T extends ViewModel> T a(Class<T> modelClass) {
        return get(modelClass);
    }

    /** Façade for ViewModelProvider.Factory: {@code a(Class)} is create(Class). */
    public interface b extends Factory {
        <T extends a0> T a(Class<T> modelClass);

        @Override
        @SuppressWarnings("unchecked")
        default <T extends ViewModel> T create(Class<T> modelClass) {
            return (T) a(modelClass.asSubclass(a0.class));
        }
    }
}
