package com.torlanix.data.model.shoppingcart.v4;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A shipping promotion tied to a pay type; the code hands each one to the payment promotion view
 * as is. Parcelable because it travels inside a {@link DisplayPayType}.
 */
public class PayShippingPromotion implements Parcelable {

    public static final Creator<PayShippingPromotion> CREATOR = new Creator<PayShippingPromotion>() {
        @Override
        public PayShippingPromotion createFromParcel(Parcel in) {
            return new PayShippingPromotion();
        }

        @Override
        public PayShippingPromotion[] newArray(int size) {
            return new PayShippingPromotion[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
