/*
 * Holds one summary line and can travel in a Bundle as a Parcelable. The first constructor fills
 * date and leaves subject, detail, key and value null; the second fills subject and detail, copies
 * them into key and value, and leaves date null. writeToParcel and the Parcel constructor must
 * keep the same field order.
 */
package app.summary;

import android.os.Parcel;
import android.os.Parcelable;

public class SummaryItem implements Parcelable {

    public final String code;
    public String subject;
    public String detail;
    public String date;
    // The meal id and menu id that a buy request sends, given to the subject constructor.
    public String key;
    public String value;
    public final String title;
    public final double price;
    public final boolean paid;
    public final int id;

    public SummaryItem(int id, String title, String code, double price, boolean paid, String date) {
        this.code = code;
        this.title = title;
        this.price = price;
        this.paid = paid;
        this.id = id;
        this.date = date;
    }

    public SummaryItem(int id, String title, String code, double price, boolean paid, String subject, String detail) {
        this.code = code;
        this.title = title;
        this.price = price;
        this.paid = paid;
        this.id = id;
        this.subject = subject;
        this.detail = detail;
        // key and value start equal to subject and detail but are separate fields, so reassigning
        // subject later does not change key.
        this.key = subject;
        this.value = detail;
    }

    public SummaryItem(Parcel in) {
        this.subject = in.readString();
        this.detail = in.readString();
        this.date = in.readString();
        this.title = in.readString();
        this.code = in.readString();
        this.price = in.readDouble();
        // paid crosses the parcel as one byte: true is written as 1 and any non-zero byte reads
        // back as true.
        this.paid = in.readByte() != 0;
        this.id = in.readInt();
        this.key = in.readString();
        this.value = in.readString();
    }

    public static final Parcelable.Creator<SummaryItem> CREATOR = new Parcelable.Creator<SummaryItem>() {
        @Override
        public SummaryItem createFromParcel(Parcel in) {
            return new SummaryItem(in);
        }

        @Override
        public SummaryItem[] newArray(int size) {
            return new SummaryItem[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 marks no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.subject);
        dest.writeString(this.detail);
        dest.writeString(this.date);
        dest.writeString(this.title);
        dest.writeString(this.code);
        dest.writeDouble(this.price);
        dest.writeByte((byte) (this.paid ? 1 : 0));
        dest.writeInt(this.id);
        dest.writeString(this.key);
        dest.writeString(this.value);
    }
}
