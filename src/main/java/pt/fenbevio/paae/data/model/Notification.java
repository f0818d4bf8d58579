package pt.fenbevio.paae.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A row of the notification list. data holds the date; tipo "news" opens the detail.
 */
public class Notification {
    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public String data;
    @SerializedName("tipo")
    public String tipo;
    @SerializedName("read")
    public boolean read;
    /**
     * Not sent by the server: set from data on the client, for sorting.
     */
    public transient long timestamp;

    public String getData() {
        return data;
    }

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTipo() {
        return tipo;
    }

    public String getTitle() {
        return title;
    }

    public boolean isRead() {
        return read;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
