package pt.fenbevio.paae.data.model.feed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the feed: its paging info and its posts.
 */
public class FeedResponseWrapper {
    @SerializedName("resume")
    public FeedResume resume;
    @SerializedName("posts")
    public List<FeedPublication> posts = null;

    public List<FeedPublication> getPosts() {
        return posts;
    }

    public FeedResume getResume() {
        return resume;
    }
}
