/*
 * Holds one payment type's profile and statistics type definitions, display name and supported
 * card brands, filled from JSON through Gson annotations and passed between Android components as
 * a Parcelable. writeToParcel and the Parcel constructor work as a pair: the three strings go in a
 * fixed order, then the brand list as plain strings, and reading back must follow that same order.
 */
package com.torlanix.data.model.shoppingcart.v4;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class PayTypeList implements Parcelable {
    @Expose
    @SerializedName("PayProfileTypeDef")
    private String PayProfileTypeDef;

    @Expose
    @SerializedName("Name")
    private String Name;

    @Expose
    @SerializedName("StatisticsTypeDef")
    private String StatisticsTypeDef;

    public List<CreditCardBrand> getCreditCardBrandList() {
        return creditCardBrandList;
    }

    @SerializedName("SupportedCardBrandList")
    private List<CreditCardBrand> creditCardBrandList = new ArrayList<>();

    public String getName() {
        return Name;
    }

    public String getPayProfileTypeDef() {
        return PayProfileTypeDef;
    }

    public String getStatisticsTypeDef() {
        return StatisticsTypeDef;
    }

    public void setCreditCardBrandList(List<CreditCardBrand> creditCardBrandList) {
        this.creditCardBrandList = creditCardBrandList;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setPayProfileTypeDef(String payProfileTypeDef) {
        PayProfileTypeDef = payProfileTypeDef;
    }

    public void setStatisticsTypeDef(String statisticsTypeDef) {
        StatisticsTypeDef = statisticsTypeDef;
    }

    /**
     * Rebuilds instances through the Parcel constructor; newArray only allocates an empty array of
     * the given size.
     */
    public static final Creator<PayTypeList> CREATOR = new Creator<PayTypeList>() {
        @Override
        public PayTypeList createFromParcel(Parcel in) {
            return new PayTypeList(in);
        }

        @Override
        public PayTypeList[] newArray(int size) {
            return new PayTypeList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these three strings back in exactly this order, so
        // reordering either side scrambles the fields.
        dest.writeString(PayProfileTypeDef);
        dest.writeString(Name);
        dest.writeString(StatisticsTypeDef);
        // A null list is written as an empty one, so the reader always finds a string list to
        // read.
        if (creditCardBrandList != null) {
            dest.writeStringList(creditCardBrandList
                    .stream()
                    .map(brand -> {
                        // Null entries become empty strings, which keeps list positions aligned
                        // with the original.
                        if (brand != null) {
                            return brand.getValue();
                        }
                        return "";
                    })
                    .collect(Collectors.toList())
            );
        } else {
            dest.writeStringList(new ArrayList<>());
        }
    }

    public PayTypeList(){}

    public PayTypeList(Parcel in){
        PayProfileTypeDef = in.readString();
        Name = in.readString();
        StatisticsTypeDef = in.readString();

        // Each string is turned back into a brand with CreditCardBrand.fromValue, so a round trip
        // takes every brand to its value and back.
        creditCardBrandList = in.createStringArrayList()
                .stream()
                .map(CreditCardBrand::fromValue)
                .collect(Collectors.toList());

    }

}
