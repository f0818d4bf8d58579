/*
 * Holds an absence summary read from JSON by Gson, combining the fields of a single absence with
 * the counters current_count, max_count, presence_justified and presence_not_justified. Unlike
 * Absence, the three flags are Boolean wrappers and school_subject_id is a String, so a missing
 * flag comes back as null rather than false and the subject id is kept as text. The getters and
 * setters only read and write the public fields, and isEquivalence is reached through two getter
 * and setter pairs that share it.
 */
package pt.fenbevio.paae.data.model.absence;

import com.google.gson.annotations.SerializedName;

public class AbsenceSummary {
    @SerializedName("absence_type_id")
    public long absenceTypeId;
    /**
     * canJustify, isEquivalence and justified stay null when the key is absent or JSON null;
     * assigning a getter's result to a boolean unboxes it and throws NullPointerException in that
     * case.
     */
    @SerializedName("can_justify")
    public Boolean canJustify;
    @SerializedName("end_time")
    public String endTime;
    @SerializedName("is_equivalence")
    public Boolean isEquivalence;
    @SerializedName("is_justified")
    public Boolean justified;
    /**
     * The subject id is a String here while Absence stores school_subject_id as a long; Gson
     * accepts a JSON string or number for a String field, so comparing ids across the two classes
     * needs a conversion.
     */
    @SerializedName("school_subject_id")
    public String schoolSubjectId;
    @SerializedName("id")
    public long id;
    /**
     * max_count is a long and, like the other counters, reads as 0 when the key is missing, so a
     * zero maximum cannot be told apart from an absent one.
     */
    @SerializedName("max_count")
    public long maxCount;
    @SerializedName("presence_not_justified")
    public long presenceNotJustified;
    @SerializedName("absence_type")
    public String absenceType;
    @SerializedName("abbreviation")
    public String abbreviation;
    @SerializedName("start_time")
    public String startTime;
    @SerializedName("current_count")
    public long currentCount;
    @SerializedName("school_subject")
    public String schoolSubject;
    @SerializedName("presence_justified")
    public long presenceJustified;

    public String getAbbreviation() {
        return abbreviation;
    }

    public String getAbsenceType() {
        return absenceType;
    }

    public long getAbsenceTypeId() {
        return absenceTypeId;
    }

    public Boolean getCanJustify() {
        return canJustify;
    }

    public long getCurrentCount() {
        return currentCount;
    }

    public String getEndTime() {
        return endTime;
    }

    public Boolean getEquivalence() {
        return isEquivalence;
    }

    public long getId() {
        return id;
    }

    public Boolean getIsEquivalence() {
        return isEquivalence;
    }

    public Boolean getJustified() {
        return justified;
    }

    public long getMaxCount() {
        return maxCount;
    }

    public long getPresenceJustified() {
        return presenceJustified;
    }

    public long getPresenceNotJustified() {
        return presenceNotJustified;
    }

    public String getSchoolSubject() {
        return schoolSubject;
    }

    public String getSchoolSubjectId() {
        return schoolSubjectId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public void setAbsenceType(String absenceType) {
        this.absenceType = absenceType;
    }

    public void setAbsenceTypeId(long absenceTypeId) {
        this.absenceTypeId = absenceTypeId;
    }

    public void setCanJustify(Boolean canJustify) {
        this.canJustify = canJustify;
    }

    public void setCurrentCount(long currentCount) {
        this.currentCount = currentCount;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEquivalence(Boolean equivalence) {
        isEquivalence = equivalence;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsEquivalence(Boolean isEquivalence) {
        this.isEquivalence = isEquivalence;
    }

    public void setJustified(Boolean justified) {
        this.justified = justified;
    }

    public void setMaxCount(long maxCount) {
        this.maxCount = maxCount;
    }

    public void setPresenceJustified(long presenceJustified) {
        this.presenceJustified = presenceJustified;
    }

    public void setPresenceNotJustified(long presenceNotJustified) {
        this.presenceNotJustified = presenceNotJustified;
    }

    public void setSchoolSubject(String schoolSubject) {
        this.schoolSubject = schoolSubject;
    }

    public void setSchoolSubjectId(String schoolSubjectId) {
        this.schoolSubjectId = schoolSubjectId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
