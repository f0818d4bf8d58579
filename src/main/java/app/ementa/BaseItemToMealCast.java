/*
 * Function that casts its argument to MealItem, throwing ClassCastException for any other type; a
 * single shared INSTANCE is used.
 */
package app.ementa;

import java8.util.function.Function;

public final class BaseItemToMealCast implements Function {

    public static final BaseItemToMealCast INSTANCE = new BaseItemToMealCast();

    @Override
    public final Object apply(Object item) {
        return (MealItem)item;
    }
    private BaseItemToMealCast() {
    }
}
