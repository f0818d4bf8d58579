/*
 * One plate of a meal, read by Gson: its type and description, its allergens, and five nutrient
 * amounts, each paired with a display-name string. The class has getters only, so its public
 * fields are the only way to change it.
 */
package pt.fenbevio.paae.data.model.ementa;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Course {
    @SerializedName("plate_type")
    public String course;
    @SerializedName("plate_description")
    public String courseDesc;
    @SerializedName("allergen")
    public List<Allergen> allergen = new ArrayList<>();
    @SerializedName("lipid")
    public int lipid;
    @SerializedName("name_lipid")
    public String nameLipid;
    @SerializedName("sugar")
    public int sugar;
    @SerializedName("name_sugar")
    public String nameSugar;
    @SerializedName("saturated")
    public int saturated;
    @SerializedName("name_saturated")
    public String nameSaturated;
    @SerializedName("salt")
    public int salt;
    @SerializedName("name_salt")
    public String nameSalt;
    @SerializedName("calories")
    public int calories;
    @SerializedName("name_calories")
    public String nameCalories;
    

    public List<Allergen> getAllergen() {
        return allergen;
    }

    public int getCalories() {
        return calories;
    }

    public String getCourse() {
        return course;
    }

    public String getCourseDesc() {
        return courseDesc;
    }

    public int getLipid() {
        return lipid;
    }

    public String getNameCalories() {
        return nameCalories;
    }

    public String getNameLipid() {
        return nameLipid;
    }

    public String getNameSalt() {
        return nameSalt;
    }

    public String getNameSaturated() {
        return nameSaturated;
    }

    public String getNameSugar() {
        return nameSugar;
    }

    public int getSalt() {
        return salt;
    }

    public int getSaturated() {
        return saturated;
    }

    public int getSugar() {
        return sugar;
    }
}
