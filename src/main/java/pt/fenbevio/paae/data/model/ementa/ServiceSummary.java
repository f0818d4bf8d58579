/*
 * Summary of one service for a day: its id, description, state and menu id. Gson reads them into
 * fields that have getters only.
 */
package pt.fenbevio.paae.data.model.ementa;

import com.google.gson.annotations.SerializedName;

public class ServiceSummary {
    @SerializedName("service_id")
    public String serviceId;
    @SerializedName("service_type_desc")
    public String serviceTypeDesc;
    @SerializedName("state")
    public String state;
    @SerializedName("menu_id")
    public String menuId;

    public String getMenuId() {
        return menuId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceTypeDesc() {
        return serviceTypeDesc;
    }

    public String getState() {
        return state;
    }
}
