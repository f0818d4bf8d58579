/*
 * Holds an absence type read from JSON by Gson using the same four keys as AbsenceReason, but it
 * is not Parcelable and custom_reason is a Boolean wrapper, so a missing flag is null rather than
 * false.
 */
package pt.fenbevio.paae.data.model.absence;

import com.google.gson.annotations.SerializedName;

public class AbsenceType {
    @SerializedName("abbreviation")
    public String abbreviation;
    @SerializedName("designation")
    public String designation;
    @SerializedName("id")
    public String id;
    @SerializedName("custom_reason")
    public Boolean customReason;

    public String getAbbreviation() {
        return abbreviation;
    }

    /**
     * Returns null when custom_reason was absent; unboxing that result throws.
     */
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
