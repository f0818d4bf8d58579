/*
 * Holds one record from an Assessment: a desc, a String id and a list of RecordsPeriod entries
 * under records_periods. The list starts as null and stays null if Gson finds no such key, so
 * getRecordsPeriods can return null.
 */
package pt.fenbevio.paae.data.model.assessment;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Record {
    @SerializedName("desc")
    public String desc;
    @SerializedName("id")
    public String id;
    @SerializedName("records_periods")
    public List<RecordsPeriod> recordsPeriods = null;

    public String getDesc() {
        return desc;
    }

    public String getId() {
        return id;
    }

    public List<RecordsPeriod> getRecordsPeriods() {
        return recordsPeriods;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRecordsPeriods(List<RecordsPeriod> recordsPeriods) {
        this.recordsPeriods = recordsPeriods;
    }
}
