package com.torlanix.brivanor.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One consume row of the member zone (a trades sum, a custom rule, or the last-update footer).
 * The dashboard fills title, value and type; the other-info list fills value, valueText and
 * itemType. Fields stay null until assigned. Parcelable, as the consume record page gets its
 * lists through fragment arguments.
 */
public class MemberConsumeInfo implements Serializable, Parcelable {
    public String title;
    public String value;
    public String valueText;
    /** Until when the sum counts, as the dashboard shows it. */
    public String limitDate;
    /** A ConsumeType name. */
    public String type;
    /** A ConsumeType name. */
    public String itemType;
    public boolean displayAsPoints;
    public boolean isLocationVipType;

    public MemberConsumeInfo() {
    }

    protected MemberConsumeInfo(Parcel in) {
        title = in.readString();
        value = in.readString();
        valueText = in.readString();
        limitDate = in.readString();
        type = in.readString();
        itemType = in.readString();
        displayAsPoints = in.readByte() != 0;
        isLocationVipType = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(value);
        dest.writeString(valueText);
        dest.writeString(limitDate);
        dest.writeString(type);
        dest.writeString(itemType);
        dest.writeByte((byte) (displayAsPoints ? 1 : 0));
        dest.writeByte((byte) (isLocationVipType ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MemberConsumeInfo> CREATOR = new Creator<MemberConsumeInfo>() {
        @Override
        public MemberConsumeInfo createFromParcel(Parcel in) {
            return new MemberConsumeInfo(in);
        }

        @Override
        public MemberConsumeInfo[] newArray(int size) {
            return new MemberConsumeInfo[size];
        }
    };
}
