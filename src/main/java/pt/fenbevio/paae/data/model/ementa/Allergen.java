/*
 * One allergen, with a URL and a description, that Gson fills from JSON and that Android can also
 * pass between components as a Parcel. writeToParcel and the Parcel constructor must handle the
 * two strings in the same order.
 */
package pt.fenbevio.paae.data.model.ementa;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Allergen implements Parcelable {
    /**
     * Android uses this to rebuild Allergen objects and arrays from a Parcel, and it delegates to
     * the Parcel constructor.
     */
    public static final Creator<Allergen> CREATOR = new Creator<Allergen>() {
        @Override
        public Allergen createFromParcel(Parcel in) {
            return new Allergen(in);
        }

        @Override
        public Allergen[] newArray(int size) {
            return new Allergen[size];
        }
    };
    @SerializedName("allergen_url")
    public String allergenUrl;
    @SerializedName("allergen_desc")
    public String allergenDesc;

    /**
     * Reads the URL first and then the description, matching the order writeToParcel writes them.
     * Swapping either side swaps the two values.
     */
    public Allergen(Parcel in) {
        allergenUrl = in.readString();
        allergenDesc = in.readString();
    }

    /**
     * Lets instances be built without a Parcel.
     */
    public Allergen() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAllergenDesc() {
        return allergenDesc;
    }

    public String getAllergenUrl() {
        return allergenUrl;
    }

    public void setAllergenDesc(String allergenDesc) {
        this.allergenDesc = allergenDesc;
    }

    public void setAllergenUrl(String allergenUrl) {
        this.allergenUrl = allergenUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(allergenUrl);
        dest.writeString(allergenDesc);
    }
}
