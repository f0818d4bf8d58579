/*
 * One selectable meal option read by Gson, with an id, a state string, a description and its list
 * of Course plates. The accessors only read and write fields.
 */
package pt.fenbevio.paae.data.model.ementa;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MealOption {
    @SerializedName("id")
    public String id;
    @SerializedName("state")
    public String state;
    @SerializedName("meal_option_desc")
    public String mealOptionDesc;
    @SerializedName("courses")
    public List<Course> courses = null;

    public List<Course> getCourses() {
        return courses;
    }

    public String getId() {
        return id;
    }

    public String getMealOptionDesc() {
        return mealOptionDesc;
    }

    public String getState() {
        return state;
    }

    public void setCourses(List<Course> courses) {
        this.courses = courses;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMealOptionDesc(String mealOptionDesc) {
        this.mealOptionDesc = mealOptionDesc;
    }

    public void setState(String state) {
        this.state = state;
    }
}
