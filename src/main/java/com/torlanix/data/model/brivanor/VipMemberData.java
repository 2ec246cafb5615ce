/*
 * Bundles everything shown about one member so it can travel through a Parcel. The nested
 * VipMember, VipMemberInfo, StickerPointInfo and VipMemberCustomRule types each write and read
 * their own fields. VipMemberData writes them, the member code, TradesInfo and the two typed lists
 * in one fixed sequence. Every parcel constructor must read in exactly the order its writeToParcel
 * writes, since a Parcel carries no field names. FavoriteLocation is not Parcelable and travels as
 * its name alone.
 */
package com.torlanix.data.model.brivanor;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * One member's data: the member and their info, shop member card, member code, trade sums,
 * per-channel sums, sticker points and the shop's custom rules.
 */
public class VipMemberData implements Parcelable {
    private VipMember VipMember;
    private VipMemberInfo VipMemberInfo;
    private VipShopMemberCard VipShopMemberCard;
    private String MemberCode;
    private TradesInfo TradesInfo;
    /**
     * Starts empty, so a member with no channels gives an empty list. After unparcelling it holds
     * whatever createTypedArrayList returns, which is null if a null list was written.
     */
    private List<VipMemberChannelList> VipMemberChannelList = new ArrayList<>();
    private StickerPointInfo StickerPointInfo;
    private List<VipMemberCustomRule> VipMemberCustomRuleList = new ArrayList<>();

    /**
     * Leaves every part null except the two lists, which start empty.
     */
    public VipMemberData() {
    }

    /**
     * Reads the eight parts in the order writeToParcel wrote them. Each nested object is read with
     * its own class's loader, and a null object that was written comes back null.
     */
    protected VipMemberData(Parcel in) {
        VipMember = in.readParcelable(VipMember.class.getClassLoader());
        VipMemberInfo = in.readParcelable(VipMemberInfo.class.getClassLoader());
        VipShopMemberCard = in.readParcelable(VipShopMemberCard.class.getClassLoader());
        MemberCode = in.readString();
        TradesInfo = in.readParcelable(TradesInfo.class.getClassLoader());
        // The type is fully qualified here because the field of the same name would otherwise be
        // taken for VipMemberChannelList in this expression, and a List has no CREATOR.
        VipMemberChannelList = in.createTypedArrayList(com.torlanix.data.model.brivanor.VipMemberChannelList.CREATOR);
        StickerPointInfo = in.readParcelable(StickerPointInfo.class.getClassLoader());
        VipMemberCustomRuleList = in.createTypedArrayList(VipMemberCustomRule.CREATOR);
    }

    public VipMember getVipMember() {
        return VipMember;
    }

    public VipMemberInfo getVipMemberInfo() {
        return VipMemberInfo;
    }

    public VipShopMemberCard getVipShopMemberCard() {
        return VipShopMemberCard;
    }

    public String getMemberCode() {
        return MemberCode;
    }

    public TradesInfo getTradesInfo() {
        return TradesInfo;
    }

    public List<VipMemberChannelList> getVipMemberChannelList() {
        return VipMemberChannelList;
    }

    public StickerPointInfo getStickerPointInfo() {
        return StickerPointInfo;
    }

    public List<VipMemberCustomRule> getVipMemberCustomRuleList() {
        return VipMemberCustomRuleList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the order the parcel constructor reads: member, info, card, code, trades,
        // channel list, sticker points, custom rules.
        dest.writeParcelable(VipMember, flags);
        dest.writeParcelable(VipMemberInfo, flags);
        dest.writeParcelable(VipShopMemberCard, flags);
        dest.writeString(MemberCode);
        dest.writeParcelable(TradesInfo, flags);
        // writeTypedList pairs with createTypedArrayList on the reading side, which needs the
        // element type's CREATOR.
        dest.writeTypedList(VipMemberChannelList);
        dest.writeParcelable(StickerPointInfo, flags);
        dest.writeTypedList(VipMemberCustomRuleList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets a Parcel rebuild a VipMemberData, and arrays of it; VipMemberDataRoot reads its Data
     * through this.
     */
    public static final Creator<VipMemberData> CREATOR = new Creator<VipMemberData>() {
        @Override
        public VipMemberData createFromParcel(Parcel in) {
            return new VipMemberData(in);
        }

        @Override
        public VipMemberData[] newArray(int size) {
            return new VipMemberData[size];
        }
    };

    /** The member: id, outer (third-party) id and status type (Vip, LocationVip, Normal...). */
    public static class VipMember implements Parcelable {
        /**
         * A long, written with writeLong and read with readLong, so ids beyond the int range
         * survive the parcel.
         */
        private long MemberId;
        private String OuterId;
        private String StatusTypeDef;

        public VipMember() {
        }

        protected VipMember(Parcel in) {
            MemberId = in.readLong();
            OuterId = in.readString();
            StatusTypeDef = in.readString();
        }

        public long getMemberId() {
            return MemberId;
        }

        public String getOuterId() {
            return OuterId;
        }

        public String getStatusTypeDef() {
            return StatusTypeDef;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(MemberId);
            dest.writeString(OuterId);
            dest.writeString(StatusTypeDef);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<VipMember> CREATOR = new Creator<VipMember>() {
            @Override
            public VipMember createFromParcel(Parcel in) {
                return new VipMember(in);
            }

            @Override
            public VipMember[] newArray(int size) {
                return new VipMember[size];
            }
        };
    }

    /**
     * The member's profile: full name, gender, e-invoice carrier code and favourite store (null
     * until the member picks one).
     */
    public static class VipMemberInfo implements Parcelable {
        private String FullName;
        /**
         * Kept as a long and parcelled with writeLong and readLong.
         */
        private long Gender;
        private String CarrierCode;
        private FavoriteLocation FavoriteLocation;

        public VipMemberInfo() {
        }

        protected VipMemberInfo(Parcel in) {
            FullName = in.readString();
            Gender = in.readLong();
            CarrierCode = in.readString();
            // FavoriteLocation is not Parcelable, so only its name was written. A null name gives
            // a null field (no favourite store); any other name gives a new FavoriteLocation
            // holding just that name.
            String favoriteLocationName = in.readString();
            FavoriteLocation = favoriteLocationName == null ? null : new FavoriteLocation(favoriteLocationName);
        }

        public FavoriteLocation getFavoriteLocation() {
            return FavoriteLocation;
        }

        public String getFullName() {
            return FullName;
        }

        public long getGender() {
            return Gender;
        }

        public String getCarrierCode() {
            return CarrierCode;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(FullName);
            dest.writeLong(Gender);
            dest.writeString(CarrierCode);
            // Writes null for a missing store. A store whose Name is null is also written as null,
            // so it comes back as no store at all.
            dest.writeString(FavoriteLocation == null ? null : FavoriteLocation.Name);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Found by readParcelable in the VipMemberData parcel constructor, which looks it up
         * through this class's loader.
         */
        public static final Creator<VipMemberInfo> CREATOR = new Creator<VipMemberInfo>() {
            @Override
            public VipMemberInfo createFromParcel(Parcel in) {
                return new VipMemberInfo(in);
            }

            @Override
            public VipMemberInfo[] newArray(int size) {
                return new VipMemberInfo[size];
            }
        };
    }

    /** The member's favourite store: its name. */
    public static class FavoriteLocation {
        private String Name;

        public FavoriteLocation() {
        }

        /**
         * Package-private, so only code in this package, such as the VipMemberInfo parcel
         * constructor, builds a location from a bare name; the no-arg constructor leaves Name
         * null.
         */
        FavoriteLocation(String name) {
            Name = name;
        }

        public String getName() {
            return Name;
        }
    }

    /** The member's sticker points. */
    public static class StickerPointInfo implements Parcelable {
        /**
         * Has no default, so it stays null until it is set, unlike the zero defaults in
         * TradesInfo.
         */
        private BigDecimal StickerPoint;
        private Boolean ShouldShowStickerPoint;

        public StickerPointInfo() {
        }

        protected StickerPointInfo(Parcel in) {
            StickerPoint = (BigDecimal) in.readSerializable();
            // readValue and writeValue keep null apart from false, which a plain boolean write
            // would lose.
            ShouldShowStickerPoint = (Boolean) in.readValue(Boolean.class.getClassLoader());
        }

        public BigDecimal getStickerPoint() {
            return StickerPoint;
        }

        /** Whether the member card shows the sticker points; null when the server doesn't say. */
        public Boolean getShouldShowStickerPoint() {
            return ShouldShowStickerPoint;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A null point value is written as a null Serializable and is read back as null.
            dest.writeSerializable(StickerPoint);
            dest.writeValue(ShouldShowStickerPoint);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Found by readParcelable when VipMemberData reads its sticker points.
         */
        public static final Creator<StickerPointInfo> CREATOR = new Creator<StickerPointInfo>() {
            @Override
            public StickerPointInfo createFromParcel(Parcel in) {
                return new StickerPointInfo(in);
            }

            @Override
            public StickerPointInfo[] newArray(int size) {
                return new StickerPointInfo[size];
            }
        };
    }

    /** One custom rule the shop shows to location VIPs: its title and value. */
    public static class VipMemberCustomRule implements Parcelable {
        private String RuleTitle;
        private String RuleValue;

        public VipMemberCustomRule() {
        }

        /**
         * Reads the title and then the value, matching the order in writeToParcel.
         */
        protected VipMemberCustomRule(Parcel in) {
            RuleTitle = in.readString();
            RuleValue = in.readString();
        }

        public String getRuleTitle() {
            return RuleTitle;
        }

        public String getRuleValue() {
            return RuleValue;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(RuleTitle);
            dest.writeString(RuleValue);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by VipMemberData to rebuild its custom rule list with createTypedArrayList.
         */
        public static final Creator<VipMemberCustomRule> CREATOR = new Creator<VipMemberCustomRule>() {
            @Override
            public VipMemberCustomRule createFromParcel(Parcel in) {
                return new VipMemberCustomRule(in);
            }

            @Override
            public VipMemberCustomRule[] newArray(int size) {
                return new VipMemberCustomRule[size];
            }
        };
    }
}
