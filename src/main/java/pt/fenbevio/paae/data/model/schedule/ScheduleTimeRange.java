package pt.fenbevio.paae.data.model.schedule;

import com.google.gson.annotations.SerializedName;

/**
 * First and last hour of the week view, as strings for DateUtil.parseHour.
 */
public class ScheduleTimeRange {
    @SerializedName("min_time")
    public String minTime;
    @SerializedName("max_time")
    public String maxTime;

    public String getMaxTime() {
        return maxTime;
    }

    public String getMinTime() {
        return minTime;
    }
}
