/*
 * Holds one period entry of a Record, read from JSON by Gson and passed between Android components
 * as a Parcelable, including its nested MediaItem. The parcel constructor and writeToParcel move
 * the fields in one fixed order: periodId, desc, seen as a byte, agreementMessage, then mediaItem.
 * A change to either side must be mirrored in the other, or the fields after it read the wrong
 * data.
 */
package pt.fenbevio.paae.data.model.assessment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import pt.fenbevio.paae.data.model.MediaItem;

public class RecordsPeriod implements Parcelable {
    @SerializedName("period_id")
    public String periodId;
    @SerializedName("desc")
    public String desc;
    @SerializedName("seen")
    public boolean seen;
    @SerializedName("agreement_message")
    public String agreementMessage;
    @SerializedName("media_item")
    public MediaItem mediaItem;

    public RecordsPeriod(Parcel in) {
        periodId = in.readString();
        desc = in.readString();
        // seen is written as 1 or 0, and any non-zero byte reads back as true.
        seen = in.readByte() != 0;
        agreementMessage = in.readString();
        // MediaItem's own class loader is passed so the nested object can be rebuilt; a null
        // mediaItem written by writeParcelable reads back as null.
        mediaItem = in.readParcelable(MediaItem.class.getClassLoader());
    }

    public RecordsPeriod() {
    }

    public static final Creator<RecordsPeriod> CREATOR = new Creator<RecordsPeriod>() {
        @Override
        public RecordsPeriod createFromParcel(Parcel in) {
            return new RecordsPeriod(in);
        }

        @Override
        public RecordsPeriod[] newArray(int size) {
            return new RecordsPeriod[size];
        }
    };

    public String getAgreementMessage() {
        return agreementMessage;
    }

    public String getDesc() {
        return desc;
    }

    public MediaItem getMediaItem() {
        return mediaItem;
    }

    public String getPeriodId() {
        return periodId;
    }

    public boolean isSeen() {
        return seen;
    }

    public void setAgreementMessage(String agreementMessage) {
        this.agreementMessage = agreementMessage;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setMediaItem(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }

    public void setPeriodId(String periodId) {
        this.periodId = periodId;
    }

    public void setSeen(boolean seen) {
        this.seen = seen;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(periodId);
        parcel.writeString(desc);
        parcel.writeByte((byte) (seen ? 1 : 0));
        parcel.writeString(agreementMessage);
        // The flags from the caller are handed on to the nested MediaItem when it is written.
        parcel.writeParcelable(mediaItem, i);
    }
}
