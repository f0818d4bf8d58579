/*
 * One service on a menu day, read by Gson: its type code and description, a numeric id, and the
 * Meal entries offered under it.
 */
package pt.fenbevio.paae.data.model.ementa;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Service {
    @SerializedName("service_type")
    public String serviceType;
    @SerializedName("service_type_desc")
    public String serviceTypeDesc;


    @SerializedName("service_id")
    public int serviceId;
    @SerializedName("service_items")
    public List<Meal> meals = null;

    public List<Meal> getMeals() {
        return meals;
    }

    public int getServiceId() {
        return serviceId;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getServiceTypeDesc() {
        return serviceTypeDesc;
    }

    public void setMeals(List<Meal> meals) {
        this.meals = meals;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setServiceTypeDesc(String serviceTypeDesc) {
        this.serviceTypeDesc = serviceTypeDesc;
    }
}
