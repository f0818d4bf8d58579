package pt.fenbevio.paae.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The login reply: hash is the session token sent with every later call.
 */
public class ResponseAuth {
    @SerializedName("hash")
    public String hash;
    @SerializedName("status")
    public String status;

    public String getHash() {
        return hash;
    }

    public String getStatus() {
        return status;
    }
}
