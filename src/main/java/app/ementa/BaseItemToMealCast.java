package app.ementa;

import i.a.h0.h_2;

/**
 * Stateless function casting an item to MealItem; other types throw ClassCastException.
 */
public final class BaseItemToMealCast implements h_2{

    public static final BaseItemToMealCast INSTANCE = new BaseItemToMealCast();

    @Override
    public final Object a(Object item) {
        return (MealItem)item;
    }
    private BaseItemToMealCast() {
    }
}
