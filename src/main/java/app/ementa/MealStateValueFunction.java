/*
 * Function that maps a MealState to its apiValue string, such as RESERVED to "reserved"; any other
 * argument type throws ClassCastException.
 */
package app.ementa;

import java8.util.function.Function;

public final class MealStateValueFunction implements Function {
    public static final MealStateValueFunction INSTANCE = new MealStateValueFunction();

    @Override
    public final Object apply(Object mealState) {
        return ((MealState)mealState).apiValue;
    }
    private MealStateValueFunction() {
    }
}
