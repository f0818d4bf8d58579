/*
 * Represents an absence reason that Gson reads from JSON and that Android can pass between
 * components as a Parcelable. The parcel constructor and writeToParcel must move the four fields
 * in the same order (id, designation, abbreviation, then customReason as one byte). CREATOR is
 * what the platform calls to rebuild instances from a parcel.
 */
package pt.fenbevio.paae.data.model.absence;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AbsenceReason implements Parcelable {
    @SerializedName("abbreviation")
    public String abbreviation;
    @SerializedName("designation")
    public String designation;
    @SerializedName("id")
    public String id;
    @SerializedName("custom_reason")
    public boolean customReason;

    public AbsenceReason(Parcel in) {
        id = in.readString();
        designation = in.readString();
        abbreviation = in.readString();
        // The flag travels as a byte: writeToParcel stores 1 for true and 0 for false, and any
        // non-zero byte reads back as true.
        customReason = in.readByte() != 0;
    }

    public AbsenceReason() {
    }

    public static final Creator<AbsenceReason> CREATOR = new Creator<AbsenceReason>() {
        @Override
        public AbsenceReason createFromParcel(Parcel in) {
            return new AbsenceReason(in);
        }

        @Override
        public AbsenceReason[] newArray(int size) {
            return new AbsenceReason[size];
        }
    };

    public String getAbbreviation() {
        return abbreviation;
    }

    public String getDesignation() {
        return designation;
    }

    public String getId() {
        return id;
    }

    public boolean isCustomReason() {
        return customReason;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public void setCustomReason(boolean customReason) {
        this.customReason = customReason;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns just the designation, so converting a reason to text shows its designation, or null
     * if it was never set.
     */
    @Override
    public String toString() {
        return designation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(designation);
        parcel.writeString(abbreviation);
        parcel.writeByte((byte) (customReason ? 1 : 0));
    }
}
