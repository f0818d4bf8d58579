package pt.fenbevio.paae.data.model.feed;

import com.google.gson.annotations.SerializedName;

/**
 * What every feed entry has: its id.
 */
public class BaseFeed {
    @SerializedName("id")
    public String id;

    public String getId() {
        return id;
    }
}
