/*
 * Holds one assessment response read from JSON by Gson: a list of Grade entries, each with a
 * subject and its periods, a list of Record entries, each with its per-period items, the
 * grades_obs text under the name observations, and an error_message string. Fields absent from the
 * JSON stay null, so callers must check the lists before iterating.
 */
package pt.fenbevio.paae.data.model.assessment;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Assessment {
    @SerializedName("grades_obs")
    public String observations;
    @SerializedName("error_message")
    public String errorMessage;
    @SerializedName("grades")
    public List<Grade> grades;
    @SerializedName("records")
    public List<Record> records;

    public String getErrorMessage() {
        return errorMessage;
    }

    public List<Grade> getGrades() {
        return grades;
    }

    public String getObservations() {
        return observations;
    }

    public List<Record> getRecords() {
        return records;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setGrades(List<Grade> grades) {
        this.grades = grades;
    }

    public void setObservations(String observations) {
        this.observations = observations;
    }

    public void setRecords(List<Record> records) {
        this.records = records;
    }

}
