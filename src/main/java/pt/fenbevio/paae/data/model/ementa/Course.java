package pt.fenbevio.paae.data.model.ementa;

import e.i.c.b0.b;

import java.util.ArrayList;
import java.util.List;

/**
 * Has getters only, no setters, but the public fields can still be assigned. Field course holds
 * "plate_type" and courseDesc holds "plate_description".
 */
public class Course {
    @b("plate_type")
    public String course;
    @b("plate_description")
    public String courseDesc;
    /**
     * Unlike other list fields in these models, this starts as an empty ArrayList, so it is
     * non-null unless set to null.
     */
    @b("allergen")
    public List<Allergen> allergen = new ArrayList<>();
    /**
     * Each nutrient is an int paired with a name String. An int holds no fraction, and an unset
     * value reads as 0.
     */
    @b("lipid")
    public int lipid;
    @b("name_lipid")
    public String nameLipid;
    @b("sugar")
    public int sugar;
    @b("name_sugar")
    public String nameSugar;
    @b("saturated")
    public int saturated;
    @b("name_saturated")
    public String nameSaturated;
    @b("salt")
    public int salt;
    @b("name_salt")
    public String nameSalt;
    @b("calories")
    public int calories;
    @b("name_calories")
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
