package pt.fenbevio.paae.data.model.exam;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * An exam; date, initialhour and endhour stay raw strings.
 */
public class Exam {
    @SerializedName("date")
    public String date;
    @SerializedName("initialhour")
    public String initialhour;
    @SerializedName("endhour")
    public String endhour;
    @SerializedName("note")
    public String note;
    /**
     * Not sent by the server: set from date and initialhour on the client, for sorting.
     */
    public transient long initialTimestamp;

    public String getDate() {
        return date;
    }

    public String getEndhour() {
        return endhour;
    }

    public long getInitialTimestamp() {
        return initialTimestamp;
    }

    public String getInitialhour() {
        return initialhour;
    }

    public String getNote() {
        return note;
    }

    public void setInitialTimestamp(long initialTimestamp) {
        this.initialTimestamp = initialTimestamp;
    }

    /**
     * An exam has no id: the same date, hours and note make the same exam. ExamViewModel takes the
     * upcoming ones out of the full list with removeAll.
     */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Exam)) {
            return false;
        }
        Exam exam = (Exam) other;
        return Objects.equals(date, exam.date) && Objects.equals(initialhour, exam.initialhour)
                && Objects.equals(endhour, exam.endhour) && Objects.equals(note, exam.note);
    }

    @Override
    public int hashCode() {
        return Objects.hash(date, initialhour, endhour, note);
    }
}
