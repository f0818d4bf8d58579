/*
 * Groups a name and a date with a list of RenreLorEntry records, all read by Gson. The accessors
 * only read and write fields.
 */
package pt.fenbevio.paae.data.model.renrelor;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RenreLor {
    @SerializedName("name")
    public String name;

    @SerializedName("date")
    public String date;

    @SerializedName("records")
    public List<RenreLorEntry> renreLorEntries = null;

    public List<RenreLorEntry> getRenreLorEntries() {
        return renreLorEntries;
    }

    public String getDate() {
        return date;
    }

    public String getName() {
        return name;
    }

    public void setRenreLorEntries(List<RenreLorEntry> renreLorEntries) {
        this.renreLorEntries = renreLorEntries;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setName(String name) {
        this.name = name;
    }
}
