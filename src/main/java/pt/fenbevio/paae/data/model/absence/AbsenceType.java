package pt.fenbevio.paae.data.model.absence;

import e.i.c.b0.b;

/**
 * This uses the same keys as AbsenceReason, but it is not Parcelable. customReason is a nullable
 * Boolean here rather than a primitive.
 */
public class AbsenceType {
    @b("abbreviation")
    public String abbreviation;
    @b("designation")
    public String designation;
    @b("id")
    public String id;
    @b("custom_reason")
    public Boolean customReason;

    public String getAbbreviation() {
        return abbreviation;
    }

    public Boolean getCustomReason() {
        return customReason;
    }

    public String getDesignation() {
        return designation;
    }

    public String getId() {
        return id;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public void setCustomReason(Boolean customReason) {
        this.customReason = customReason;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public void setId(String id) {
        this.id = id;
    }

}
