/*
 * Holds one absence record as Gson fills it from JSON, each field bound to a snake_case key by its
 * @SerializedName annotation, with plain getters and setters over the same public fields. Keys
 * missing from the JSON leave the primitive fields (the ids and flags) at 0 or false and the
 * String and list fields at null, so a zero id cannot be told apart from an absent one. The
 * media_items array arrives as a list of MediaItem objects, one per array element.
 */
package pt.fenbevio.paae.data.model.absence;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import pt.fenbevio.paae.data.model.MediaItem;

public class Absence {
    @SerializedName("abbreviation")
    public String abbreviation;
    /**
     * is_justified, is_equivalence and can_justify map to primitive booleans, so a missing key or
     * a JSON null reads as false.
     */
    @SerializedName("is_justified")
    public boolean isJustified;
    @SerializedName("is_equivalence")
    public boolean isEquivalence;
    /**
     * start_time and end_time are kept as raw strings; nothing here parses or checks their format.
     */
    @SerializedName("start_time")
    public String startTime;
    @SerializedName("end_time")
    public String endTime;
    @SerializedName("school_subject")
    public String schoolSubject;
    /**
     * The id fields are longs, so Gson throws JsonSyntaxException while parsing if a value cannot
     * be read as a long.
     */
    @SerializedName("id")
    public long id;
    @SerializedName("school_subject_id")
    public long schoolSubjectId;
    @SerializedName("absence_state")
    public String absenceState;
    @SerializedName("absence_type")
    public String absenceType;
    @SerializedName("absence_type_id")
    public long absenceTypeId;
    @SerializedName("reason")
    public String reason;
    @SerializedName("reason_id")
    public long reasonId;
    @SerializedName("can_justify")
    public boolean canJustify;
    /**
     * getMediaItems returns the stored list itself and setMediaItems keeps the caller's list, so a
     * change made through either reference shows up in this object.
     */
    @SerializedName("media_items")
    public List<MediaItem> mediaItems;

    public String getAbbreviation() {
        return abbreviation;
    }

    public String getAbsenceState() {
        return absenceState;
    }

    public String getAbsenceType() {
        return absenceType;
    }

    public long getAbsenceTypeId() {
        return absenceTypeId;
    }

    public String getEndTime() {
        return endTime;
    }

    public long getId() {
        return id;
    }

    public boolean isJustified() {
        return isJustified;
    }

    public List<MediaItem> getMediaItems() {
        return mediaItems;
    }

    public String getReason() {
        return reason;
    }

    public long getReasonId() {
        return reasonId;
    }

    public String getSchoolSubject() {
        return schoolSubject;
    }

    public long getSchoolSubjectId() {
        return schoolSubjectId;
    }

    public String getStartTime() {
        return startTime;
    }

    public boolean isCanJustify() {
        return canJustify;
    }

    public boolean isEquivalence() {
        return isEquivalence;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public void setAbsenceState(String absenceState) {
        this.absenceState = absenceState;
    }

    public void setAbsenceType(String absenceType) {
        this.absenceType = absenceType;
    }

    public void setAbsenceTypeId(long absenceTypeId) {
        this.absenceTypeId = absenceTypeId;
    }

    public void setCanJustify(boolean canJustify) {
        this.canJustify = canJustify;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEquivalence(boolean equivalence) {
        isEquivalence = equivalence;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setJustified(boolean justified) {
        isJustified = justified;
    }

    public void setMediaItems(List<MediaItem> mediaItems) {
        this.mediaItems = mediaItems;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setReasonId(long reasonId) {
        this.reasonId = reasonId;
    }

    public void setSchoolSubject(String schoolSubject) {
        this.schoolSubject = schoolSubject;
    }

    public void setSchoolSubjectId(long schoolSubjectId) {
        this.schoolSubjectId = schoolSubjectId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
