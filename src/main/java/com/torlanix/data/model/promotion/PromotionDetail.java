/*
 * Carries a promotion's detail reply between screens by flattening it into a Parcel. The outer
 * object writes its Detail as a nested Parcelable and then its sale page list. The Parcel
 * constructor reads them back in that same order, so writeToParcel and the constructor must always
 * change together. Detail does the same for its title, description, rules and two dates, and each
 * CREATOR is what Android calls to rebuild its type.
 */
package com.torlanix.data.model.promotion;

import android.os.Parcel;
import com.torlanix.data.model.gson.TorlanixDate;
import android.os.Parcelable;
import com.torlanix.data.model.salepage.SalePageShort;

import java.util.List;

/**
 * A promotion's detail reply. Parcelable because the promote-rule screen receives it in its
 * arguments.
 */
public class PromotionDetail implements Parcelable {
    public Detail PromotionDetail;
    /** The promotion's sale pages (one page of them, as the detail request asked for). */
    public List<SalePageShort> TargetTelreMex;

    public PromotionDetail() {
    }

    protected PromotionDetail(Parcel in) {
        // A null Detail written by writeParcelable comes back as null here.
        PromotionDetail = in.readParcelable(Detail.class.getClassLoader());
        // Pairs with writeList below; a null list is read back as null.
        TargetTelreMex = in.readArrayList(SalePageShort.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(PromotionDetail, flags);
        dest.writeList(TargetTelreMex);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PromotionDetail> CREATOR = new Creator<PromotionDetail>() {
        @Override
        public PromotionDetail createFromParcel(Parcel in) {
            return new PromotionDetail(in);
        }

        @Override
        public PromotionDetail[] newArray(int size) {
            return new PromotionDetail[size];
        }
    };

    /**
     * The promotion itself: title, description and its rules.
     */
    public static class Detail implements Parcelable {
        public String Title;
        public String Detail;
        public List<String> Rules;
        public TorlanixDate StartTime;
        public TorlanixDate EndTime;

        public Detail() {
        }

        protected Detail(Parcel in) {
            Title = in.readString();
            Detail = in.readString();
            // Pairs with writeStringList, so a null Rules list stays null after the round trip.
            Rules = in.createStringArrayList();
            // StartTime must come before EndTime, matching the write order, or the two dates swap.
            StartTime = in.readParcelable(TorlanixDate.class.getClassLoader());
            EndTime = in.readParcelable(TorlanixDate.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(Title);
            dest.writeString(Detail);
            dest.writeStringList(Rules);
            dest.writeParcelable(StartTime, flags);
            dest.writeParcelable(EndTime, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Detail> CREATOR = new Creator<Detail>() {
            @Override
            public Detail createFromParcel(Parcel in) {
                return new Detail(in);
            }

            @Override
            public Detail[] newArray(int size) {
                return new Detail[size];
            }
        };
    }
}
