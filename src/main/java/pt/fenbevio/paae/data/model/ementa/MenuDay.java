/*
 * One day of the menu, read by Gson: a date string, a holiday flag with its name, and the services
 * offered that day. Each service is a Service that holds its meals.
 */
package pt.fenbevio.paae.data.model.ementa;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MenuDay {
    @SerializedName("date")
    public String date;
    @SerializedName("holiday")
    public boolean holiday;
    @SerializedName("holiday_name")
    public String holidayName;
    @SerializedName("services")
    public List<Service> services = null;

    public String getDate() {
        return date;
    }

    public String getHolidayName() {
        return holidayName;
    }

    public List<Service> getServices() {
        return services;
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

    public void setServices(List<Service> services) {
        this.services = services;
    }
}
