package app.ementa;

import i.a.h0.h_2;

public final class ItemToMealCast implements h_2{
    public static final ItemToMealCast INSTANCE = new ItemToMealCast();

    @Override
    public final Object a(Object item) {
        // Stateless cast to MealItem; an item of another type throws ClassCastException.
        return (MealItem)item;
    }
    private ItemToMealCast() {
    }
}
