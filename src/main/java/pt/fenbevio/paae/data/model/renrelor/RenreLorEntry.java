/*
 * One record, read by Gson, whose seven fields are all kept as raw strings: value, category, type,
 * icon, start time, end time and notes. Nothing here parses, checks or converts them, so times and
 * values reach callers exactly as the JSON sends them.
 */
package pt.fenbevio.paae.data.model.renrelor;

import com.google.gson.annotations.SerializedName;

public class RenreLorEntry {
    @SerializedName("recordvalue")
    public String recordvalue;
    @SerializedName("recordcategory")
    public String recordcategory;
    @SerializedName("endtime")
    public String endtime;
    @SerializedName("recordtype")
    public String recordtype;
    @SerializedName("icon")
    public String icon;
    @SerializedName("initialtime")
    public String initialtime;
    @SerializedName("notes")
    public String notes;

    public String getEndtime() {
        return endtime;
    }

    public String getIcon() {
        return icon;
    }

    public String getInitialtime() {
        return initialtime;
    }

    public String getNotes() {
        return notes;
    }

    public String getRecordcategory() {
        return recordcategory;
    }

    public String getRecordtype() {
        return recordtype;
    }

    public String getRecordvalue() {
        return recordvalue;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setInitialtime(String initialtime) {
        this.initialtime = initialtime;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setRecordcategory(String recordcategory) {
        this.recordcategory = recordcategory;
    }

    public void setRecordtype(String recordtype) {
        this.recordtype = recordtype;
    }

    public void setRecordvalue(String recordvalue) {
        this.recordvalue = recordvalue;
    }
}
