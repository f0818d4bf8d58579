package pt.fenbevio.paae.data.model.summary;

import com.google.gson.annotations.SerializedName;

/**
 * An absence marked in a lesson: its abbreviation and description.
 */
public class SummaryAbsence {
    @SerializedName("abbr")
    public String abbr;
    @SerializedName("description")
    public String description;

    public String getAbbr() {
        return abbr;
    }

    public String getDescription() {
        return description;
    }
}
