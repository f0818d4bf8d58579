/*
 * Gson fills a post from its JSON keys, and callers read it through getters. The id comes from
 * BaseFeed, and every other field is declared here and only read.
 */
package pt.fenbevio.paae.data.model.feed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import pt.fenbevio.paae.data.model.MediaItem;

/**
 * A post of the feed; body is HTML and timestamp an ISO date-time string.
 */
public class FeedPublication extends BaseFeed {
    @SerializedName("author_name")
    public String authorName;
    @SerializedName("author_picture")
    public String authorPicture;
    @SerializedName("body")
    public String body;
    @SerializedName("timestamp")
    public String timestamp;
    /**
     * Both counts are ints, so a missing key leaves 0, not null.
     */
    @SerializedName("likes_count")
    public int likesCount;
    @SerializedName("comments_count")
    public int commentsCount;
    /**
     * A missing key leaves liked false, which reads as not liked.
     */
    @SerializedName("liked")
    public boolean liked;
    /**
     * It stays null when the reply has no media_items key, so callers must check for null before
     * iterating.
     */
    @SerializedName("media_items")
    public List<MediaItem> mediaItems = null;

    public String getAuthorName() {
        return authorName;
    }

    public String getAuthorPicture() {
        return authorPicture;
    }

    public String getBody() {
        return body;
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public List<MediaItem> getMediaItems() {
        return mediaItems;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public boolean isLiked() {
        return liked;
    }
}
