package pt.fenbevio.paae.data.model.messages;

import com.google.gson.annotations.SerializedName;

/**
 * A predefined answer to a message; color is a "#rrggbb" string.
 */
public class AnswersOption {
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("color")
    public String color;

    public String getColor() {
        return color;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
