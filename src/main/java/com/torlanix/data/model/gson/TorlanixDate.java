package com.torlanix.data.model.gson;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A server date: its text, its epoch milliseconds (kept as the text the server sent) and the zone
 * offset it is meant for (e.g. "+8", shown as "GMT+8").
 */
public class TorlanixDate implements Parcelable, java.io.Serializable {
    private String dateTime;
    private String timeStamp;
    private String timezone;

    public TorlanixDate() {
    }

    public TorlanixDate(String dateTime, String timeStamp, String timezone) {
        this.dateTime = dateTime;
        this.timeStamp = timeStamp;
        this.timezone = timezone;
    }

    protected TorlanixDate(Parcel in) {
        dateTime = in.readString();
        timeStamp = in.readString();
        timezone = in.readString();
    }

    /** The epoch milliseconds; 0 when the server sent no number. */
    public long getTimeLong() {
        if (timeStamp == null) {
            return 0L;
        }
        try {
            return Long.parseLong(timeStamp.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** The epoch milliseconds as the text the server sent. */
    public String getTime() {
        return timeStamp;
    }

    public String getTimezone() {
        return timezone;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dateTime);
        dest.writeString(timeStamp);
        dest.writeString(timezone);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TorlanixDate> CREATOR = new Creator<TorlanixDate>() {
        @Override
        public TorlanixDate createFromParcel(Parcel in) {
            return new TorlanixDate(in);
        }

        @Override
        public TorlanixDate[] newArray(int size) {
            return new TorlanixDate[size];
        }
    };
}
