package pt.fenbevio.paae.data.model.assessment;

import e.i.c.b0.b;

import java.util.List;

/**
 * Groups grades and records. errorMessage sits next to them as a separate field.
 */
public class Assessment {
    /**
     * Stored as observations, although the key string is "grades_obs".
     */
    @b("grades_obs")
    public String observations;
    @b("error_message")
    public String errorMessage;
    @b("grades")
    public List<Grade> grades;
    @b("records")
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
