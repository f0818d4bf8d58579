/*
 * Holds one access log entry read from JSON by Gson; all five fields are Strings kept as received,
 * so date_time is not parsed here and any field missing from the JSON stays null.
 */
package pt.fenbevio.paae.data.model.accesslog;

import com.google.gson.annotations.SerializedName;

public class AccessLog {
    @SerializedName("reason")
    public String reason;
    /**
     * The JSON key is spelled diretion, like the field and its accessors; a response that uses
     * another spelling leaves this field null.
     */
    @SerializedName("diretion")
    public String diretion;
    @SerializedName("id")
    public String id;
    @SerializedName("icon")
    public String icon;
    @SerializedName("date_time")
    public String dateTime;

    public String getDateTime() {
        return dateTime;
    }

    public String getDiretion() {
        return diretion;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getReason() {
        return reason;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setDiretion(String diretion) {
        this.diretion = diretion;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
