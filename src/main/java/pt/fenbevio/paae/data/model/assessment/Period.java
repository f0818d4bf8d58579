/*
 * Holds one period entry of a Grade as three Strings: the grade itself, a desc text and the
 * period_id, all kept as received, so a numeric grade is not parsed here and missing keys stay
 * null.
 */
package pt.fenbevio.paae.data.model.assessment;

import com.google.gson.annotations.SerializedName;

public class Period {
    @SerializedName("grade")
    public String grade;
    @SerializedName("desc")
    public String desc;
    @SerializedName("period_id")
    public String periodId;

    public String getDesc() {
        return desc;
    }

    public String getGrade() {
        return grade;
    }

    public String getPeriodId() {
        return periodId;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setPeriodId(String periodId) {
        this.periodId = periodId;
    }
}
