/*
 * Carries one channel's name, value and type through a Parcel as three strings. The parcel
 * constructor must read them in the same order that writeToParcel writes them, because reordering
 * either side silently swaps the fields.
 */
package com.torlanix.data.model.brivanor;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One sales channel's line of the member's consumption: name, shown value and channel type (e.g. location).
 */
public class VipMemberChannelList implements Parcelable {
    private String ChannelName;
    private String ChannelValue;
    private String ChannelType;

    public VipMemberChannelList() {
    }

    /**
     * Reads the name, value and type in write order; a null string that was written stays null.
     */
    protected VipMemberChannelList(Parcel in) {
        ChannelName = in.readString();
        ChannelValue = in.readString();
        ChannelType = in.readString();
    }

    public String getChannelName() {
        return ChannelName;
    }

    public String getChannelValue() {
        return ChannelValue;
    }

    public String getChannelType() {
        return ChannelType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ChannelName);
        dest.writeString(ChannelValue);
        dest.writeString(ChannelType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets a Parcel recreate this type, and arrays of it, from what writeToParcel wrote.
     * VipMemberData rebuilds its channel list through this CREATOR.
     */
    public static final Creator<VipMemberChannelList> CREATOR = new Creator<VipMemberChannelList>() {
        @Override
        public VipMemberChannelList createFromParcel(Parcel in) {
            return new VipMemberChannelList(in);
        }

        @Override
        public VipMemberChannelList[] newArray(int size) {
            return new VipMemberChannelList[size];
        }
    };
}
