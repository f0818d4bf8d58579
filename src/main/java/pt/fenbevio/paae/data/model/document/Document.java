/*
 * Gson fills each field of one document list entry from the JSON key in its SerializedName, and
 * callers read the entry back through getters. Nothing is parsed, checked or set on the client.
 */
package pt.fenbevio.paae.data.model.document;

import com.google.gson.annotations.SerializedName;

import pt.fenbevio.paae.data.model.MediaItem;

/**
 * A document list entry: a folder when fileType is "dir", otherwise a file in document.
 */
public class Document {
    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("description")
    public String description;
    /**
     * The date stays the server's raw string, with no parsing here.
     */
    @SerializedName("date")
    public String date;
    @SerializedName("file_type")
    public String fileType;
    @SerializedName("document")
    public MediaItem document;

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public MediaItem getDocument() {
        return document;
    }

    public String getFileType() {
        return fileType;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
