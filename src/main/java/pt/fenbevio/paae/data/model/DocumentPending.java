/*
 * Tracks a local file by its Uri, with an optional thumbnail Uri, a type string and an uploaded
 * flag, each readable and writable through plain getters and setters.
 */
package pt.fenbevio.paae.data.model;

import android.net.Uri;

public class DocumentPending {
    public Uri fileUri;
    public Uri thumbUri;
    /**
     * Starts as an empty string rather than null, so getTipo returns null only after
     * setTipo(null).
     */
    public String tipo = "";

    public boolean isUploaded() {
        return uploaded;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    public boolean uploaded = false;

    /**
     * Delegates to the two-argument constructor, leaving thumbUri null.
     */
    public DocumentPending(Uri uri) {
        this(uri, null);
    }

    public DocumentPending(Uri fileUri, Uri thumbUri) {
        this.fileUri = fileUri;
        this.thumbUri = thumbUri;
    }

    public Uri getFileUri() {
        return fileUri;
    }

    public Uri getThumbUri() {
        return thumbUri;
    }

    public String getTipo() {
        return tipo;
    }

    public void setFileUri(Uri fileUri) {
        this.fileUri = fileUri;
    }

    public void setThumbUri(Uri thumbUri) {
        this.thumbUri = thumbUri;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }
}
