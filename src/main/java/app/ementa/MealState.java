/*
 * Meal states, each carrying its lowercase api string, such as CAN_BUY with "can_buy".
 */
package app.ementa;

public enum MealState {
    NOT_AVAILABLE("not_available"),
    CAN_BUY("can_buy"),
    RESERVED("reserved"),
    CONSUMED("consumed"),
    NOT_CONSUMED("not_consumed")
    ;

    MealState(String val){
        apiValue =  val;
    }
    public String apiValue;
}
