package pt.fenbevio.paae.data.model.ementa;

import e.i.c.b0.b;

/**
 * Getters only, no setters; the public fields can still be assigned directly.
 */
public class ServiceSummary {
    @b("service_id")
    public String serviceId;
    @b("service_type_desc")
    public String serviceTypeDesc;
    @b("state")
    public String state;
    @b("menu_id")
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
