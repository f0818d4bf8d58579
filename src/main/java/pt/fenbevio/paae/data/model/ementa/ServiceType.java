/*
 * Pairs an id string with a service type description, both read by Gson from the keys in the
 * annotations, with plain getters and setters.
 */
package pt.fenbevio.paae.data.model.ementa;

import com.google.gson.annotations.SerializedName;

public class ServiceType {
    @SerializedName("id")
    public String id;
    @SerializedName("service_type_desc")
    public String serviceTypeDesc;

    public String getId() {
        return id;
    }

    public String getServiceTypeDesc() {
        return serviceTypeDesc;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setServiceTypeDesc(String serviceTypeDesc) {
        this.serviceTypeDesc = serviceTypeDesc;
    }
}
