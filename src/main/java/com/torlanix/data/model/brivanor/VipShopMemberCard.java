/*
 * Carries a member card's id, benefit text and barcode value and type between Android components
 * as a Parcelable. writeToParcel writes the four fields in a fixed order, and CREATOR rebuilds a
 * card through the Parcel constructor, which reads them back in that same order.
 */
package com.torlanix.data.model.brivanor;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The member's card at the shop: its id, benefit text and barcode (value and type).
 */
public class VipShopMemberCard implements Parcelable {
    private int Id;
    private String Benefit;
    private String BarcodeValue;
    private String BarcodeTypeDef;

    public VipShopMemberCard() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them (one int, then three
     * strings); reordering either side shifts each value into the wrong field.
     */
    protected VipShopMemberCard(Parcel in) {
        Id = in.readInt();
        Benefit = in.readString();
        BarcodeValue = in.readString();
        BarcodeTypeDef = in.readString();
    }

    public int getId() {
        return Id;
    }

    public String getBenefit() {
        return Benefit;
    }

    public String getBarcodeValue() {
        return BarcodeValue;
    }

    public String getBarcodeTypeDef() {
        return BarcodeTypeDef;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Id);
        dest.writeString(Benefit);
        dest.writeString(BarcodeValue);
        dest.writeString(BarcodeTypeDef);
    }

    @Override
    public int describeContents() {
        // Zero, because the card holds no file descriptors.
        return 0;
    }

    public static final Creator<VipShopMemberCard> CREATOR = new Creator<VipShopMemberCard>() {
        @Override
        public VipShopMemberCard createFromParcel(Parcel in) {
            return new VipShopMemberCard(in);
        }

        @Override
        public VipShopMemberCard[] newArray(int size) {
            return new VipShopMemberCard[size];
        }
    };
}
