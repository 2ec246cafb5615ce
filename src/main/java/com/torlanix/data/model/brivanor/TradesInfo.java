/*
 * Holds the member's store and online trade sums with their update time, and carries them through
 * a Parcel. The parcel constructor reads the three fields in exactly the order writeToParcel
 * writes them, so both sides must change together.
 */
package com.torlanix.data.model.brivanor;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

/**
 * The member's trade sums in stores and online, and when they were last updated.
 */
public class TradesInfo implements Parcelable {
    private String LastTradesDataUpdatedDateTime;
    private BigDecimal LocationTradesSum = BigDecimal.ZERO;
    private BigDecimal MobileTradesSum = BigDecimal.ZERO;

    public TradesInfo() {
    }

    /**
     * Rebuilds the object from a parcel. A sum written as null is read back as null and replaces
     * the zero default.
     */
    protected TradesInfo(Parcel in) {
        LastTradesDataUpdatedDateTime = in.readString();
        LocationTradesSum = (BigDecimal) in.readSerializable();
        MobileTradesSum = (BigDecimal) in.readSerializable();
    }

    public String getLastTradesDataUpdatedDateTime() {
        return LastTradesDataUpdatedDateTime;
    }

    public BigDecimal getLocationTradesSum() {
        return LocationTradesSum;
    }

    public BigDecimal getMobileTradesSum() {
        return MobileTradesSum;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(LastTradesDataUpdatedDateTime);
        // BigDecimal is not Parcelable, so each sum is written as a Serializable and cast back on
        // reading.
        dest.writeSerializable(LocationTradesSum);
        dest.writeSerializable(MobileTradesSum);
    }

    @Override
    public int describeContents() {
        // Zero, because no file descriptors are written into the parcel.
        return 0;
    }

    public static final Creator<TradesInfo> CREATOR = new Creator<TradesInfo>() {
        @Override
        public TradesInfo createFromParcel(Parcel in) {
            return new TradesInfo(in);
        }

        @Override
        public TradesInfo[] newArray(int size) {
            return new TradesInfo[size];
        }
    };
}
