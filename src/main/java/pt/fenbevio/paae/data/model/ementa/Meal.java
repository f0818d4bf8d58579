/*
 * One meal choice within a service, read by Gson. It holds menu, meal and purchase identifiers, a
 * state, a price, penalty data, whether it may be changed, its plates and a calorie total. The
 * accessors only read and write fields.
 */
package pt.fenbevio.paae.data.model.ementa;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Meal {
    @SerializedName("state")
    public String state;
    @SerializedName("menu_id")
    public String menuId;
    @SerializedName("menu_desc")
    public String menuDesc;
    @SerializedName("buy_id")
    public String buyId;

    @SerializedName("meal_id")
    public String mealId;
    @SerializedName("meal_desc")
    public String mealDesc;
    /**
     * Primitive double, so an absent "price" reads as 0.0 rather than null.
     */
    @SerializedName("price")
    public double price;
    /**
     * getPenalty and isPenalty both return this same flag.
     */
    @SerializedName("penalty")
    public boolean penalty;
    /**
     * A separate number from the penalty flag. Nothing here ties the two, so it can be non-zero
     * while penalty is false.
     */
    @SerializedName("penalty_value")
    public double penaltyValue;
    @SerializedName("change_allowed")
    public boolean changeAllowed;

    @SerializedName("meal_items")
    public List<Course> courses = null;


    @SerializedName("calories")
    public int calories;


    public String getBuyId() {
        return buyId;
    }

    public int getCalories() {
        return calories;
    }

    public List<Course> getCourses() {
        return courses;
    }

    public String getMealDesc() {
        return mealDesc;
    }

    public String getMealId() {
        return mealId;
    }

    public String getMenuDesc() {
        return menuDesc;
    }

    public String getMenuId() {
        return menuId;
    }

    public boolean getPenalty() {
        return penalty;
    }

    public double getPenaltyValue() {
        return penaltyValue;
    }

    public double getPrice() {
        return price;
    }

    public String getState() {
        return state;
    }

    public boolean isChangeAllowed() {
        return changeAllowed;
    }

    public boolean isPenalty() {
        return penalty;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public void setCourses(List<Course> courses) {
        this.courses = courses;
    }

    public void setMealDesc(String mealDesc) {
        this.mealDesc = mealDesc;
    }

    public void setMealId(String mealId) {
        this.mealId = mealId;
    }

    public void setPenalty(boolean penalty) {
        this.penalty = penalty;
    }

    public void setPenaltyValue(double penaltyValue) {
        this.penaltyValue = penaltyValue;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setState(String state) {
        this.state = state;
    }
}
