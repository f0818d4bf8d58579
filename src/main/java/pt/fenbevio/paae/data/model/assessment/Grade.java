/*
 * Holds one grade row from JSON, with the subject name and abbreviation, an order number and a
 * list of Period values. The periods field starts as null and Gson replaces it only when the
 * periods key is present, so an absent key still yields null from getPeriods.
 */
package pt.fenbevio.paae.data.model.assessment;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Grade {
    @SerializedName("periods")
    public List<Period> periods = null;
    @SerializedName("school_subject")
    public String schoolSubject;
    @SerializedName("school_subject_abbr")
    public String schoolSubjectAbbr;
    /**
     * order is a plain long and reads as 0 when the key is missing.
     */
    @SerializedName("order")
    public long order;

    public long getOrder() {
        return order;
    }

    public List<Period> getPeriods() {
        return periods;
    }

    public String getSchoolSubject() {
        return schoolSubject;
    }

    public String getSchoolSubjectAbbr() {
        return schoolSubjectAbbr;
    }

    public void setOrder(long order) {
        this.order = order;
    }

    public void setPeriods(List<Period> periods) {
        this.periods = periods;
    }

    public void setSchoolSubject(String schoolSubject) {
        this.schoolSubject = schoolSubject;
    }

    public void setSchoolSubjectAbbr(String schoolSubjectAbbr) {
        this.schoolSubjectAbbr = schoolSubjectAbbr;
    }
}
