/*
 * Carries configuration read from JSON by Gson: a list of Student entries, two links, and flags
 * about updating and deleting messages. Each accessor reads or writes one field, with no checks.
 */
package pt.fenbevio.paae.data.model.config;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppConfig {
    @SerializedName("students")
    public List<Student> students = null;
    @SerializedName("tc_link")
    public String tcLink;
    @SerializedName("pp_link")
    public String ppLink;
    @SerializedName("must_update")
    public boolean mustUpdate;
    @SerializedName("recommend_update")
    public int recommendUpdate;
    @SerializedName("allow_message_delete")
    public boolean allowMessageDelete;

    public String getPpLink() {
        return ppLink;
    }

    public int getRecommendUpdate() {
        return recommendUpdate;
    }

    public List<Student> getStudents() {
        return students;
    }

    public String getTcLink() {
        return tcLink;
    }

    public boolean isAllowMessageDelete() {
        return allowMessageDelete;
    }

    public boolean isMustUpdate() {
        return mustUpdate;
    }

    public void setAllowMessageDelete(boolean allowMessageDelete) {
        this.allowMessageDelete = allowMessageDelete;
    }

    public void setMustUpdate(boolean mustUpdate) {
        this.mustUpdate = mustUpdate;
    }

    public void setPpLink(String ppLink) {
        this.ppLink = ppLink;
    }

    public void setRecommendUpdate(int recommendUpdate) {
        this.recommendUpdate = recommendUpdate;
    }

    public void setStudents(List<Student> students) {
        this.students = students;
    }

    public void setTcLink(String tcLink) {
        this.tcLink = tcLink;
    }
}
