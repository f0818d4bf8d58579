/*
 * Gson fills both fields from the JSON keys, and callers read them back through getters.
 */
package pt.fenbevio.paae.data.model.feed;

import com.google.gson.annotations.SerializedName;

/**
 * Who liked a post.
 */
public class FeedLike {
    @SerializedName("author_name")
    public String authorName;
    @SerializedName("author_picture")
    public String authorPicture;

    public String getAuthorName() {
        return authorName;
    }

    public String getAuthorPicture() {
        return authorPicture;
    }
}
