/*
 * Holds a notification's id, title, body, timestamp and one media attachment, as parsed by Gson
 * from JSON. isValid accepts an instance only when id, title and body are all non-empty. The
 * timestamp stays an unparsed string.
 */
package pt.fenbevio.paae.data.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class NotificationDetail {

    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("body")
    public String body;
    @SerializedName("timestamp")
    public String timestamp;
    @SerializedName("media_items")
    public MediaItem mediaItems = null;

    public NotificationDetail(){}

    public String getId() {
        return id;
    }

    public String getBody() {
        return body;
    }

    /**
     * Wraps the single item in an immutable one-element list, so when mediaItems is null the list
     * still has size 1 and holds null.
     */
    public List<MediaItem> getMediaItems() {
        return Collections.singletonList(mediaItems);
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return title;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty. A field that holds only spaces still
     * passes.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(id) &&
                !TextUtils.isEmpty(title) &&
                !TextUtils.isEmpty(body);
    }


    public void setId(String id) {
        this.id = id;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setMediaItems(MediaItem mediaItems) {
        this.mediaItems = mediaItems;
    }
}
