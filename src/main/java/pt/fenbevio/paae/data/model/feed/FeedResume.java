package pt.fenbevio.paae.data.model.feed;

import com.google.gson.annotations.SerializedName;

/**
 * Paging of the feed: the page sent and how many there are.
 */
public class FeedResume {
    @SerializedName("page")
    public int page;
    @SerializedName("total_pages")
    public int totalPages;

    public int getPage() {
        return page;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
