/*
 * Carries one checkout pay type, with its nested instalment and designated-promotion records,
 * across Android parcels. Each of the three Parcelable classes pairs a Parcel constructor with a
 * writeToParcel that walk the fields in the same order, and its CREATOR calls that constructor. A
 * field added to any of them must therefore go into both methods at the same position. Nullable
 * wrapper and list fields use Parcel calls that record null, so nulls survive the round trip.
 * Apart from those constructors nothing sets the fields, since no setters exist.
 */
package com.torlanix.data.model.shoppingcart.v4;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlanix.data.model.gson.TorlanixDate;

import java.math.BigDecimal;
import java.util.List;

/**
 * A pay type offered at checkout: its statistics type, the pay type entries with their card
 * brands, instalment or limited-bank details, and the pay promotions shown with it. Parcelable
 * because the bank list screen receives it in its arguments.
 */
public class DisplayPayType implements Parcelable {
    /**
     * Kept as the raw string, so a value with no StatisticsTypeDef entry is still carried
     * unchanged.
     */
    private String StatisticsTypeDef;
    private List<PayTypeList> PayTypeList;
    private InstallmentType InstallmentType;
    /**
     * Bank names at the pay type level, separate from the BankList inside InstallmentType.
     */
    private List<String> LimitedBanks;
    private String PayPromotionDisplayWording;
    private List<PayShippingPromotion> PayShippingPromotionList;
    private List<DesignatePaymentPromotion> DesignatePaymentPromotionList;
    private TorlanixDate PayPromotionStartDateTime;
    private TorlanixDate PayPromotionEndDateTime;

    public DisplayPayType() {
    }

    /**
     * Must read in exactly the order writeToParcel writes, because a Parcel keeps no field names;
     * swapping two reads makes every later read take the wrong bytes.
     */
    protected DisplayPayType(Parcel in) {
        StatisticsTypeDef = in.readString();
        // Fully qualified because the field PayTypeList obscures the type of the same name inside
        // this class, so a bare PayTypeList.CREATOR would resolve to the List field and not
        // compile; a list written as null comes back null, not empty.
        PayTypeList = in.createTypedArrayList(com.torlanix.data.model.shoppingcart.v4.PayTypeList.CREATOR);
        // writeParcelable stores the class name ahead of the object, so reading needs a class
        // loader that can find InstallmentType; a null written there is read back as null.
        InstallmentType = in.readParcelable(InstallmentType.class.getClassLoader());
        LimitedBanks = in.createStringArrayList();
        PayPromotionDisplayWording = in.readString();
        PayShippingPromotionList = in.createTypedArrayList(PayShippingPromotion.CREATOR);
        DesignatePaymentPromotionList = in.createTypedArrayList(DesignatePaymentPromotion.CREATOR);
        PayPromotionStartDateTime = in.readParcelable(TorlanixDate.class.getClassLoader());
        PayPromotionEndDateTime = in.readParcelable(TorlanixDate.class.getClassLoader());
    }

    public String getStatisticsTypeDef() {
        return StatisticsTypeDef;
    }

    public List<PayTypeList> getPayTypeList() {
        return PayTypeList;
    }

    public InstallmentType getInstallmentType() {
        return InstallmentType;
    }

    public List<String> getLimitedBanks() {
        return LimitedBanks;
    }

    public String getPayPromotionDisplayWording() {
        return PayPromotionDisplayWording;
    }

    public List<PayShippingPromotion> getPayShippingPromotionList() {
        return PayShippingPromotionList;
    }

    public TorlanixDate getPayPromotionStartDateTime() {
        return PayPromotionStartDateTime;
    }

    public TorlanixDate getPayPromotionEndDateTime() {
        return PayPromotionEndDateTime;
    }

    public List<DesignatePaymentPromotion> getDesignatePaymentPromotionList() {
        return DesignatePaymentPromotionList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as DisplayPayType(Parcel) reads back.
        dest.writeString(StatisticsTypeDef);
        // writeTypedList writes each element through its own writeToParcel without its class name,
        // which is why the reader must supply the matching CREATOR.
        dest.writeTypedList(PayTypeList);
        dest.writeParcelable(InstallmentType, flags);
        dest.writeStringList(LimitedBanks);
        dest.writeString(PayPromotionDisplayWording);
        dest.writeTypedList(PayShippingPromotionList);
        dest.writeTypedList(DesignatePaymentPromotionList);
        dest.writeParcelable(PayPromotionStartDateTime, flags);
        dest.writeParcelable(PayPromotionEndDateTime, flags);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no CONTENTS_FILE_DESCRIPTOR flag is reported.
        return 0;
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild the object from a
     * Parcel.
     */
    public static final Creator<DisplayPayType> CREATOR = new Creator<DisplayPayType>() {
        @Override
        public DisplayPayType createFromParcel(Parcel in) {
            return new DisplayPayType(in);
        }

        @Override
        public DisplayPayType[] newArray(int size) {
            // Called when Parcel needs an array of this type; every entry starts as null.
            return new DisplayPayType[size];
        }
    };

    /**
     * Credit card instalments: whether they carry interest, the instalment count, the interest
     * wording, the price of each instalment and the banks that offer them.
     */
    public static class InstallmentType implements Parcelable {
        private Boolean IsHasInterest;
        private Integer InstallmentDef;
        private String InterestDisplayName;
        private BigDecimal EachInstallmentPrice;
        private List<String> BankList;

        public InstallmentType() {
        }

        /**
         * Reads in the same order as writeToParcel below writes.
         */
        protected InstallmentType(Parcel in) {
            // readValue and writeValue store a type tag, so a null Boolean or Integer stays null
            // instead of becoming false or 0.
            IsHasInterest = (Boolean) in.readValue(Boolean.class.getClassLoader());
            InstallmentDef = (Integer) in.readValue(Integer.class.getClassLoader());
            InterestDisplayName = in.readString();
            // Parcel has no BigDecimal method, so the price travels as a Serializable; a null
            // price is written and read back as null.
            EachInstallmentPrice = (BigDecimal) in.readSerializable();
            BankList = in.createStringArrayList();
        }

        public Boolean getIsHasInterest() {
            return IsHasInterest;
        }

        public Integer getInstallmentDef() {
            return InstallmentDef;
        }

        public String getInterestDisplayName() {
            return InterestDisplayName;
        }

        public BigDecimal getEachInstallmentPrice() {
            return EachInstallmentPrice;
        }

        public List<String> getBankList() {
            return BankList;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(IsHasInterest);
            dest.writeValue(InstallmentDef);
            dest.writeString(InterestDisplayName);
            dest.writeSerializable(EachInstallmentPrice);
            dest.writeStringList(BankList);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<InstallmentType> CREATOR = new Creator<InstallmentType>() {
            @Override
            public InstallmentType createFromParcel(Parcel in) {
                return new InstallmentType(in);
            }

            @Override
            public InstallmentType[] newArray(int size) {
                return new InstallmentType[size];
            }
        };
    }

    /**
     * A promotion that applies when paying with this pay type: its id, title and condition.
     */
    public static class DesignatePaymentPromotion implements Parcelable {
        private Long Id;
        private String Title;
        private String ConditionTitle;

        public DesignatePaymentPromotion() {
        }

        protected DesignatePaymentPromotion(Parcel in) {
            // The id goes through readValue, so a missing id stays null rather than becoming 0.
            Id = (Long) in.readValue(Long.class.getClassLoader());
            Title = in.readString();
            ConditionTitle = in.readString();
        }

        public Long getId() {
            return Id;
        }

        public String getTitle() {
            return Title;
        }

        public String getConditionTitle() {
            return ConditionTitle;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(Id);
            dest.writeString(Title);
            dest.writeString(ConditionTitle);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DesignatePaymentPromotion> CREATOR = new Creator<DesignatePaymentPromotion>() {
            @Override
            public DesignatePaymentPromotion createFromParcel(Parcel in) {
                return new DesignatePaymentPromotion(in);
            }

            @Override
            public DesignatePaymentPromotion[] newArray(int size) {
                return new DesignatePaymentPromotion[size];
            }
        };
    }
}
