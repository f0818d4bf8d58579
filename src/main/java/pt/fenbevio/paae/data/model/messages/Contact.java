package pt.fenbevio.paae.data.model.messages;

import com.google.gson.annotations.SerializedName;

/**
 * A person a message can be sent to.
 */
public class Contact {
    @SerializedName("id")
    public long id;
    @SerializedName("name")
    public String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * The recipient field shows and filters contacts by this text.
     */
    @Override
    public String toString() {
        return name;
    }
}
