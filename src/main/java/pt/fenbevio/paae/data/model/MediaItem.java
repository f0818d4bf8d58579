/*
 * Describes one media attachment as a URL, thumbnail URL, type and name, which Gson fills from
 * snake_case JSON keys and which moves between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel must handle the four strings in the same order, or the fields end
 * up swapped.
 */
package pt.fenbevio.paae.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MediaItem implements Parcelable {

    @SerializedName("media_url")
    public String mediaUrl;
    @SerializedName("thumb_url")
    public String thumbUrl;
    @SerializedName("media_type")
    public String mediaType;
    @SerializedName("name")
    public String name;


    /**
     * Gives Gson a plain no-argument constructor to build instances before it fills the fields.
     */
    public MediaItem(){}

    /**
     * Reads mediaUrl, thumbUrl, mediaType and name in that order, matching writeToParcel; null
     * strings come back as null because Parcel writes them that way.
     */
    public MediaItem(Parcel in) {
        mediaUrl = in.readString();
        thumbUrl = in.readString();
        mediaType = in.readString();
        name = in.readString();
    }

    public static final Creator<MediaItem> CREATOR = new Creator<MediaItem>() {
        @Override
        public MediaItem createFromParcel(Parcel in) {
            return new MediaItem(in);
        }

        @Override
        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };

    public String getMediaType() {
        return mediaType;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getName() {
        return name;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(mediaUrl);
        dest.writeString(thumbUrl);
        dest.writeString(mediaType);
        dest.writeString(name);
    }
}
