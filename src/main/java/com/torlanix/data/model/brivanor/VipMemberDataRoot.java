/*
 * Parcelling writes the return code and then the nested VipMemberData, and the parcel constructor
 * reads them back in that same order, so changing one side means changing the other. getDatum
 * hands the member data to callers.
 */
package com.torlanix.data.model.brivanor;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The member data reply (ReturnCode and the member's Data), parsed by Gson; passed to screens in
 * their arguments.
 */
public class VipMemberDataRoot implements Parcelable {
    private String ReturnCode;
    private VipMemberData Data;

    public VipMemberDataRoot() {
    }

    protected VipMemberDataRoot(Parcel in) {
        ReturnCode = in.readString();
        // Uses VipMemberData's class loader to find its CREATOR; a null Data that was written
        // comes back null.
        Data = in.readParcelable(VipMemberData.class.getClassLoader());
    }

    public String getReturnCode() {
        return ReturnCode;
    }

    public VipMemberData getDatum() {
        return Data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ReturnCode);
        dest.writeParcelable(Data, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VipMemberDataRoot> CREATOR = new Creator<VipMemberDataRoot>() {
        @Override
        public VipMemberDataRoot createFromParcel(Parcel in) {
            return new VipMemberDataRoot(in);
        }

        @Override
        public VipMemberDataRoot[] newArray(int size) {
            return new VipMemberDataRoot[size];
        }
    };
}
