/*
 * A meeting slot comes from Gson through its JSON keys and is passed between Android components as
 * a Parcelable. writeToParcel puts the eight strings, then the flag, into a Parcel. CREATOR
 * rebuilds the slot with the Parcel constructor, which must read the values back in exactly the
 * same order.
 */
package pt.fenbevio.paae.data.model.schedule;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A parent-teacher meeting slot. meetingMark is true once it is booked; idSchedule is then the
 * booking that can be cancelled. Dates are ISO date-time strings.
 */
public class MeetingSlot implements Parcelable {
    @SerializedName("id")
    public String id;
    @SerializedName("id_schedule")
    public String idSchedule;
    @SerializedName("subject")
    public String subject;
    @SerializedName("notes")
    public String notes;
    /**
     * class is a Java keyword, so the field is _class and SerializedName maps it to the JSON key
     * "class".
     */
    @SerializedName("class")
    public String _class;
    @SerializedName("class_director_name")
    public String classDirectorName;
    @SerializedName("initial_date")
    public String initialDate;
    @SerializedName("end_date")
    public String endDate;
    @SerializedName("meeting_mark")
    public boolean meetingMark;

    /**
     * Gson can build a slot through this empty constructor, while parcels use the other one.
     */
    public MeetingSlot() {}

    /**
     * Reads in the order writeToParcel writes.
     */
    public MeetingSlot(Parcel in) {
        // Reading out of order would put each value into the wrong field without any error, so any
        // field added or moved must change here and in writeToParcel alike.
        id = in.readString();
        idSchedule = in.readString();
        subject = in.readString();
        notes = in.readString();
        _class = in.readString();
        classDirectorName = in.readString();
        initialDate = in.readString();
        endDate = in.readString();
        // Parcel is written with an int here, so any nonzero value is read back as true.
        meetingMark = in.readInt() != 0;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild slots and arrays of them from
     * a Parcel.
     */
    public static final Creator<MeetingSlot> CREATOR = new Creator<MeetingSlot>() {
        @Override
        public MeetingSlot createFromParcel(Parcel in) {
            return new MeetingSlot(in);
        }

        @Override
        public MeetingSlot[] newArray(int size) {
            return new MeetingSlot[size];
        }
    };

    public String getClassDirectorName() {
        return classDirectorName;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getId() {
        return id;
    }

    public String getIdSchedule() {
        return idSchedule;
    }

    public String getInitialDate() {
        return initialDate;
    }

    public String getNotes() {
        return notes;
    }

    public String getSubject() {
        return subject;
    }

    public String get_class() {
        return _class;
    }

    public boolean isMeetingMark() {
        return meetingMark;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the slot holds only strings and a boolean, and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(idSchedule);
        dest.writeString(subject);
        dest.writeString(notes);
        dest.writeString(_class);
        dest.writeString(classDirectorName);
        dest.writeString(initialDate);
        dest.writeString(endDate);
        // The boolean goes out as 1 or 0 because the constructor reads it back with readInt.
        dest.writeInt(meetingMark ? 1 : 0);
    }
}
