package app.ementa;

import i.a.h0.e_2;
import i.a.h0.f_2;

/**
 * Stateless singleton that clears changeAllowed on each MealItem it gets; any other type throws
 * ClassCastException.
 */
public final class ClearChangeFlagConsumer implements f_2 {
    public static final ClearChangeFlagConsumer INSTANCE = new ClearChangeFlagConsumer();

    @Override
    public final void accept(Object item) {
        ((MealItem) item).changeAllowed = false;
    }
    private ClearChangeFlagConsumer() {
    }

    @Override
    public f_2 h(f_2 after) {
        return e_2.a(this, after);
    }
}
