package app.ementa;

import pt.fenbevio.paae.data.model.ementa.Meal;

import java.util.Locale;

public class MealItem extends ListItem {
    /**
     * The id for this meal
     */
    public final String mealId;

    /** identifier for this meal type*/
    public final String menuId;

    /**
     * The description for this type of meal (string)
     */
    public final String menuDesc;

    /** state of this meal*/
    public final MealState state;

    /** base price of this meal*/
    public final double price;

    /** whether a price penalty applies to this meal*/
    public final boolean penalty;
    public final double penaltyValue;

    /**
     * whether the meal can be selected (it can be bought or is reserved)
     */
    public final boolean selectable;
    public boolean reserved;

    public boolean changeAllowed;

    public MealItem(String header, Meal meal) {
        super();
        this.title = header;
        this.mealId = meal.getMealId();
        this.menuId = meal.getMenuId();
        this.menuDesc = meal.getMenuDesc();
        // The server state must name a MealState ignoring case, e.g. "can_buy" becomes CAN_BUY;
        // any other value throws IllegalArgumentException.
        this.state = MealState.valueOf(meal.getState().toUpperCase(Locale.ROOT));
        this.price = meal.getPrice();
        this.penalty = meal.getPenalty();
        this.penaltyValue = meal.getPenaltyValue();
        meal.getCalories();
        this.type = ListItem.MEAL;

        // CAN_BUY and RESERVED are selectable, but only RESERVED starts reserved.
        selectable = state == MealState.CAN_BUY || state == MealState.RESERVED ;
        reserved = this.state == MealState.RESERVED;
        this.changeAllowed = meal.isChangeAllowed();
        meal.getBuyId();
    }
}
