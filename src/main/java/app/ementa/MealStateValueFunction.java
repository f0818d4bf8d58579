package app.ementa;

import i.a.h0.h_2;

public final class MealStateValueFunction implements h_2 {
    public static final MealStateValueFunction INSTANCE = new MealStateValueFunction();

    @Override
    public final Object a(Object mealState) {
        return ((MealState)mealState).apiValue;
    }
    private MealStateValueFunction() {
    }
}
