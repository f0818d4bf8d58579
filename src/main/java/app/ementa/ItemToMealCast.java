/*
 * Same cast as BaseItemToMealCast: returns its argument as a MealItem, or throws
 * ClassCastException otherwise.
 */
package app.ementa;

import java8.util.function.Function;

public final class ItemToMealCast implements Function {
    public static final ItemToMealCast INSTANCE = new ItemToMealCast();

    @Override
    public final Object apply(Object item) {
        return (MealItem)item;
    }
    private ItemToMealCast() {
    }
}
