package pt.fenbevio.paae.data.model.summary;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A lesson summary with the absences of that lesson.
 */
public class Summary {
    @SerializedName("date")
    public String date;
    @SerializedName("initial_hour")
    public String initialHour;
    @SerializedName("end_hour")
    public String endHour;
    @SerializedName("class_number")
    public String classNumber;
    @SerializedName("subject")
    public String subject;
    @SerializedName("summary")
    public String summary;
    @SerializedName("teacher_name")
    public String teacherName;
    /**
     * Read without a null check, so the server must always send it (empty when there are none).
     */
    @SerializedName("absences")
    public List<SummaryAbsence> absences = null;
    /**
     * Not sent by the server: set from date and initialHour on the client, for sorting.
     */
    public transient long initialTimestamp;

    public List<SummaryAbsence> getAbsences() {
        return absences;
    }

    public String getClassNumber() {
        return classNumber;
    }

    public String getDate() {
        return date;
    }

    public String getEndHour() {
        return endHour;
    }

    public String getInitialHour() {
        return initialHour;
    }

    public long getInitialTimestamp() {
        return initialTimestamp;
    }

    public String getSubject() {
        return subject;
    }

    public String getSummary() {
        return summary;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setInitialTimestamp(long initialTimestamp) {
        this.initialTimestamp = initialTimestamp;
    }
}
