package pt.fenbevio.paae.data.model.homework;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

import pt.fenbevio.paae.data.model.MediaItem;

/**
 * A homework; description is HTML, the dates are raw strings and documents its attachments.
 */
public class Homework {
    @SerializedName("id")
    public String id;
    @SerializedName("subject")
    public String subject;
    @SerializedName("description")
    public String description;
    @SerializedName("created_date")
    public String createdDate;
    @SerializedName("delivery_date")
    public String deliveryDate;
    @SerializedName("has_attachments")
    public boolean hasAttachments;
    @SerializedName("documents")
    public List<MediaItem> documents = null;
    /**
     * Not sent by the server: set from deliveryDate on the client, for sorting.
     */
    public transient long timestamp;

    public String getCreatedDate() {
        return createdDate;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public String getDescription() {
        return description;
    }

    public List<MediaItem> getDocuments() {
        return documents;
    }

    public String getId() {
        return id;
    }

    public String getSubject() {
        return subject;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isHasAttachments() {
        return hasAttachments;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Same id, same homework: HomeworkViewModel takes the pending ones out of the full list with
     * removeAll.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof Homework && Objects.equals(id, ((Homework) other).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
