/*
 * Holds one long value that Gson maps to and from the JSON key "number"; it stays 0 when the key
 * is absent.
 */
package pt.fenbevio.paae.data.model;

import com.google.gson.annotations.SerializedName;

public class Counter {
    @SerializedName("number")
    public long number;


    public long getNumber() {
        return number;
    }

    public void setNumber(long number) {
        this.number = number;
    }
}
