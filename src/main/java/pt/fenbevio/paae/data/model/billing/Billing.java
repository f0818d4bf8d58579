/*
 * Holds one billing movement parsed by Gson, which matches each annotated field to the JSON key
 * named in its annotation. The getters and setters only read and write those fields.
 */
package pt.fenbevio.paae.data.model.billing;

import com.google.gson.annotations.SerializedName;

import pt.fenbevio.paae.data.model.MediaItem;

public class Billing {
    @SerializedName("date")
    public String date;
    @SerializedName("code")
    public String code;
    /**
     * The JSON key is "document", but it is read into a MediaItem field with a different name.
     */
    @SerializedName("document")
    public MediaItem mediaItem;
    @SerializedName("movement_type")
    public String movementType;
    /**
     * Boxed Double, so this stays null when the JSON omits the key or sends null. Unboxing what
     * getValue returns then throws NullPointerException.
     */
    @SerializedName("value")
    public Double value;
    /**
     * Also a boxed Double, with the same null case as value.
     */
    @SerializedName("balance")
    public Double balance;

    public Double getBalance() {
        return balance;
    }

    public String getCode() {
        return code;
    }

    public String getDate() {
        return date;
    }

    public MediaItem getMediaItem() {
        return mediaItem;
    }

    public String getMovementType() {
        return movementType;
    }

    public Double getValue() {
        return value;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setMediaItem(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }

    public void setMovementType(String movementType) {
        this.movementType = movementType;
    }

    public void setValue(Double value) {
        this.value = value;
    }
}
