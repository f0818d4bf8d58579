/*
 * Consumer that sets changeAllowed to false on the MealItem it receives; andThen chains another
 * consumer to run after it through Consumers.andThen.
 */
package app.ementa;

import java8.util.function.Consumer;
import java8.util.function.Consumers;

public final class ClearChangeFlagConsumer implements Consumer {
    public static final ClearChangeFlagConsumer INSTANCE = new ClearChangeFlagConsumer();

    @Override
    public final void accept(Object item) {
        ((MealItem) item).changeAllowed = false;
    }
    private ClearChangeFlagConsumer() {
    }

    public Consumer andThen(Consumer after) {
        return Consumers.andThen(this, after);
    }
}
