/*
 * A lighter form of a menu day that Gson reads from the same keys as MenuDay. Its "services"
 * entries become ServiceSummary objects, which carry no meals or plates.
 */
package pt.fenbevio.paae.data.model.ementa;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MenuDaySummary {

    @SerializedName("date")
    public String date;
    @SerializedName("holiday")
    public boolean holiday;
    @SerializedName("holiday_name")
    public String holidayName;
    @SerializedName("services")
    public List<ServiceSummary> meals = null;

    public String getDate() {
        return date;
    }

    /**
     * Returns the same value as isHoliday, since both read holiday.
     */
    public boolean getHoliday() {
        return holiday;
    }

    public String getHolidayName() {
        return holidayName;
    }

    public List<ServiceSummary> getMeals() {
        return meals;
    }

    public boolean isHoliday() {
        return holiday;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setHoliday(boolean holiday) {
        this.holiday = holiday;
    }

    public void setHolidayName(String holidayName) {
        this.holidayName = holidayName;
    }

    public void setMeals(List<ServiceSummary> meals) {
        this.meals = meals;
    }
}
