/*
 * Gson fills one inbox or sent-message row from its JSON keys, and getters expose it read-only.
 * MessageDetail extends it with the body and answers.
 */
package pt.fenbevio.paae.data.model.messages;

import com.google.gson.annotations.SerializedName;

/**
 * A row of the inbox or of the sent messages.
 */
public class Message {
    /**
     * The id is a long, so an absent key yields 0, not null.
     */
    @SerializedName("id")
    public long id;
    @SerializedName("subject")
    public String subject;
    @SerializedName("author_name")
    public String authorName;
    @SerializedName("author_picture")
    public String authorPicture;
    @SerializedName("date")
    public String date;
    /**
     * An absent read key leaves false, so the row counts as unread, and the getter is named
     * getRead rather than isRead.
     */
    @SerializedName("read")
    public boolean read;

    public String getAuthorName() {
        return authorName;
    }

    public String getAuthorPicture() {
        return authorPicture;
    }

    public String getDate() {
        return date;
    }

    public long getId() {
        return id;
    }

    public boolean getRead() {
        return read;
    }

    public String getSubject() {
        return subject;
    }
}
