/*
 * Gson fills one timetable entry from its JSON keys, and callers read it through getters. Its
 * dates are parsed elsewhere.
 */
package pt.fenbevio.paae.data.model.schedule;

import com.google.gson.annotations.SerializedName;

/**
 * A timetable entry; the dates are strings for DateUtil.parseCalendar.
 */
public class Schedule {
    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
    /**
     * Both dates stay raw strings here, so a malformed value only shows up where they are parsed.
     */
    @SerializedName("initial_date")
    public String initialDate;
    @SerializedName("end_date")
    public String endDate;

    public String getEndDate() {
        return endDate;
    }

    public String getId() {
        return id;
    }

    public String getInitialDate() {
        return initialDate;
    }

    public String getTitle() {
        return title;
    }
}
