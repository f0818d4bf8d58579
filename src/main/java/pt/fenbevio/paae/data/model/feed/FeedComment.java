/*
 * Gson fills a comment from its JSON keys, or the app builds one directly, and callers read it
 * back through getters. Apart from setting fields, the class has no logic.
 */
package pt.fenbevio.paae.data.model.feed;

import com.google.gson.annotations.SerializedName;

/**
 * A comment on a post. The five-value constructor builds the user's own comment before the server
 * has it.
 */
public class FeedComment {
    /**
     * authorId has no getter, so it is read only through the public field.
     */
    @SerializedName("author_id")
    public String authorId;
    @SerializedName("author_picture")
    public String authorPicture;
    @SerializedName("author_name")
    public String authorName;
    @SerializedName("timestamp")
    public String timestamp;
    @SerializedName("comment")
    public String comment;

    /**
     * Gson can use this empty constructor when it builds a comment from JSON.
     */
    public FeedComment() {}

    /**
     * The timestamp is stored as the string passed in, with no format check.
     */
    public FeedComment(String authorId, String authorPicture, String authorName, String timestamp, String comment) {
        this.authorId = authorId;
        this.authorPicture = authorPicture;
        this.authorName = authorName;
        this.timestamp = timestamp;
        this.comment = comment;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getAuthorPicture() {
        return authorPicture;
    }

    public String getComment() {
        return comment;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
