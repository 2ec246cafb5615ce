/*
 * Holds one coupon's data in public fields and implements IECoupon by exposing discount values and
 * flags through getters. Instances can only come from Builder: a caller fills its public fields,
 * then build() passes it to the private constructor, which copies a chosen subset. The type checks
 * feed couponCode, useType or discountTypeDef into static classifiers in CouponService and
 * CouponDiscountUtils, so each answer depends on which of those fields was set. Through Builder,
 * the money fields start at BigDecimal.ZERO and couponCodes starts as an empty list.
 */
package com.torlanix.module.coupon.model;

import discount.CouponDiscountUtils;

import androidx.annotation.Nullable;

import com.torlanix.data.model.ecoupon.IECoupon;
import com.torlanix.data.model.ecoupon.MemberTierLevel;
import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.data.model.newo2o.LocationListDataList;
import com.torlanix.module.coupon.service.CouponService;
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponVerificationType;

import io.reactivex.annotations.NonNull;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

public class Coupon implements IECoupon {
    public String couponId;

    public String couponCode;

    public TorlanixDate startDate;
    public TorlanixDate endDate;
    public TorlanixDate collectStartDate;
    public TorlanixDate collectEndDate;
    public long collectLimitTime;

    public String exchangeCode;

    public String title;
    public String description;
    public String subTitle;

    public String imageUrl;
    public int quantity;

    /**
     * Defaults to BigDecimal.ZERO through Builder, as do originalPrice and maxDiscountLimit, but
     * the public field can still be set to null afterwards.
     */
    public BigDecimal discountPrice;
    public BigDecimal originalPrice; //原始價格
    public BigDecimal maxDiscountLimit;
    public boolean isCollected;
    public boolean hasNormalCoupon;
    public boolean isFirstDownload;
    public boolean isFreeShipping;
    public boolean isPreLoad;

    public List<MemberTierLevel> memberTierLevels;

    /**
     * When null, isOnlineLimited and isOfflineLimited classify by couponCode instead, while
     * isGiftCoupon and isFreeShippingCoupon test both fields regardless.
     */
    public String useType;

    public long couponCount;

    public boolean isHasExchange;
    public String exchangeText;
    /**
     * Boxed here but filled from the Builder's primitive long, so a built Coupon starts with a
     * non-null value, 0 if the builder never set it.
     */
    public Long exchangePoint;
    public String extraInfo;
    public double discountPercent;
    public String discountText;
    public double discountRate;
    /**
     * Type code read by the CouponDiscountUtils checks behind isCashDiscount, isPercentDiscount
     * and isFixedDiscount.
     */
    public String discountTypeDef;

    public CouponStatus status;
    public boolean online;
    public boolean offline;

    /**
     * The constructor always overwrites both from Builder, whose own defaults are the same 0 and
     * empty string.
     */
    public int useCount = 0;
    public String ownerName = "";

    public int exchangeCount;
    public int exchangeLimit; //兌換上限

    public String storeName;
    public CouponService.CouponCategory offlineWrapper;
    public CouponVerificationType offlineUseWrapper;

    @Nullable
    public Integer exchangeLocationId;

    public boolean isExchangeLocation;

    public Integer pointCost;
    public @NonNull
    List<String> couponCodes;
    @Nullable
    public LocationListDataList locationList;

    // Builds a default instance when the class is loaded.
    static {
        new Builder().build();
    }

    /**
     * Copies Builder fields one by one, so Builder fields not named here, such as name, category,
     * count, note, isNew or locationId, never reach the Coupon. The couponCodes and
     * memberTierLevels lists are the same objects the builder holds.
     */
    private Coupon(Builder builder) {
        this.couponId = builder.couponId;
        this.discountPrice = builder.discountPrice;
        this.couponCode = builder.couponCode;
        this.startDate = builder.startDate;
        this.endDate = builder.endDate;
        this.collectStartDate = builder.collectStartDate;
        this.collectEndDate = builder.collectEndDate;
        this.collectLimitTime = builder.collectLimitTime;
        this.title = builder.title;
        this.description = builder.description;
        this.imageUrl = builder.imageUrl;
        this.quantity = builder.quantity;
        this.maxDiscountLimit = builder.maxDiscountLimit;
        this.useType = builder.useType;
        this.couponCount = builder.couponCount;
        this.hasNormalCoupon = builder.hasNormalCoupon;
        this.status = builder.status;
        this.originalPrice = builder.originalPrice;
        this.isCollected = builder.isCollected;
        this.online = builder.online;
        this.offline = builder.offline;
        this.isFirstDownload = builder.isFirstDownload;
        this.discountPercent = builder.discountPercent;
        this.discountText = builder.discountText;
        this.discountRate = builder.discountRate;
        this.discountTypeDef = builder.discountTypeDef;
        this.subTitle = builder.subTitle;
        this.isHasExchange = builder.isHasExchange;
        this.exchangeText = builder.exchangeText;
        this.exchangeCode = builder.exchangeCode;
        this.exchangePoint = builder.exchangePoint;
        this.useCount = builder.useCount;
        this.ownerName = builder.ownerName;
        this.exchangeCount = builder.exchangeCount;
        this.exchangeLimit = builder.exchangeLimit;
        this.storeName = builder.storeName;
        this.exchangeLocationId = builder.exchangeLocationId;
        this.isExchangeLocation = builder.isExchangeLocation;
        this.offlineWrapper = builder.offlineWrapper;
        this.couponCodes = builder.couponCodes;
        this.isFreeShipping = builder.isFreeShipping;
        this.isPreLoad = builder.isPreLoad;
        this.memberTierLevels = builder.memberTierLevels;
        this.pointCost = builder.pointCost;
        this.extraInfo = builder.extraInfo;
        this.offlineUseWrapper = builder.offlineUseWrapper;
    }

    //是否為可使用在線上折扣的類型
    public boolean isOnlineLimited() {
        // Only one field is checked: with useType "A" the check sees "A" even if couponCode would
        // match, and with useType null it falls back to couponCode.
        return CouponService.isOnlineLimitedType(useType == null ? couponCode : useType);
    }

    //是否為可使用在線下折扣的類型
    public boolean isOfflineLimited() {
        return CouponService.isOfflineLimitedType(useType == null ? couponCode : useType);
    }

    //是否為現金折扣
    public boolean isCashDiscount() {
        // True if the type code is either the amount kind or the price kind; a null
        // discountTypeDef is passed unchanged to both checks.
        return CouponDiscountUtils.isAmountType(discountTypeDef) || CouponDiscountUtils.isPriceType(discountTypeDef);
    }

    //是否為禮物券
    public boolean isGiftCoupon() {
        // Unlike isOnlineLimited, this tests both couponCode and useType, and a match on either is
        // enough.
        return CouponService.isGiftType(couponCode) || CouponService.isGiftType(useType);
    }

    //是否為百分比折扣
    public boolean isPercentDiscount() {
        return CouponDiscountUtils.isPercentType(discountTypeDef);
    }

    //是否為免運券
    public boolean isFreeShippingCoupon() {
        // Tests both codes like isGiftCoupon; the isFreeShipping boolean field is not read here.
        return CouponService.isFreeShippingType(couponCode) || CouponService.isFreeShippingType(useType);
    }

    //是否為固定折扣
    public boolean isFixedDiscount() {
        return CouponDiscountUtils.isFixedType(discountTypeDef);
    }

    /**
     * Copied from Builder.status, which has no default, so a coupon built without setting it has a
     * null status rather than UNKNOWN.
     */
    public enum CouponStatus {
        USED, COLLECTED,
        EXCHANGED,
        AVAILABLE,
        FIRST_DOWNLOAD_NOT_QUALIFIED, FIRST_DOWNLOAD_DEVICE_COLLECTED,
        NO_MORE_COUPONS, BEFORE_USE_TIME, AFTER_USE_TIME, BEFORE_COLLECT_TIME, AFTER_COLLECT_TIME,
        CAN_POINT_EXCHANGE,
        POINT_NOT_ENOUGH,
        COUPON_CANNOT_GET_POINT_INFO,
        PRE_LOAD,
        UNQUALIFIED,
        UNKNOWN
    }

    public static final class Builder {
        public String name;
        public String couponId;
        public String exchangeCode;
        public String couponCode;
        public TorlanixDate startDate;
        public TorlanixDate endDate;
        public TorlanixDate collectStartDate;
        public TorlanixDate collectEndDate;
        public long collectLimitTime;
        public String title;
        public String description;
        public String imageUrl;
        public int quantity;
        public long couponCount;
        public boolean hasNormalCoupon;
        public String useType;
        public CouponStatus status;
        public boolean isCollected;
        public boolean online;
        public boolean offline;
        public boolean isFirstDownload;
        public double discountPercent;
        public String discountText;
        public double discountRate;
        public String discountTypeDef;
        public BigDecimal discountPrice = BigDecimal.ZERO;
        public int type;
        public BigDecimal maxDiscountLimit = BigDecimal.ZERO;
        public String subTitle;
        public String category;
        public BigDecimal originalPrice = BigDecimal.ZERO;
        public boolean isHasExchange;
        public int count;
        public Integer pointCost;
        public String exchangeText;
        public long exchangePoint;
        public String extraInfo;
        public String statusText;
        public String note;
        public String code;
        public int limit;
        public int useCount = 0;
        public String ownerName = "";
        public int exchangeLimit;
        public int exchangeCount;
        public String storeName;
        public CouponService.CouponCategory offlineWrapper;
        public boolean isOnlineUsable;
        public CouponVerificationType offlineUseWrapper;
        public boolean hasRead;
        public boolean isNew;

        public boolean isUsing;
        public @NonNull
        List<String> couponCodes = Collections.emptyList();
        public boolean isFreeShipping;
        public boolean isPreLoad;
        public List<MemberTierLevel> memberTierLevels;

        /**
         * Exchange location id
         */
        public @Nullable
        Integer exchangeLocationId;

        /**
         * Is exchange location
         */
        public boolean isExchangeLocation;

        public Integer locationId;

        public Builder() {
        }

        /**
         * Each call makes a new Coupon from the builder's current values, so later changes to its
         * primitive fields leave earlier coupons untouched, but lists set on the builder are
         * shared with them.
         */
        public Coupon build() {
            return new Coupon(this);
        }
    }

    @Override
    public double getDiscountPercent() {
        // Answers the interface's percent query with discountRate.
        return discountRate;
    }

    @Override
    public BigDecimal getDiscountPrice() {
        return discountPrice;
    }

    @Override
    public String getDiscountTypeDef() {
        return discountTypeDef;
    }

    @Override
    public BigDecimal getECouponMaxDiscountLimit() {
        // Guards against null because the public field can be reassigned after build, so a null
        // limit reads as zero.
        return maxDiscountLimit == null ? BigDecimal.ZERO : maxDiscountLimit;
    }

    @Override
    public @Nullable
    Integer getExchangeLocationId() {
        return exchangeLocationId;
    }

    // 無點數折扣券
    public boolean isNotPointCoupon() {
        // Only couponCode is read, never useType. The result is true only when couponCode matches
        // none of the offline, online or gift types, so a coupon typed solely through useType
        // still counts as a non-point coupon.
        return !CouponService.isOfflineLimitedType(couponCode) && !CouponService.isOnlineLimitedType(couponCode)
                && !CouponService.isGiftType(couponCode);
    }

    @Override
    public boolean isExchangeLocation() {
        return isExchangeLocation;
    }

    @Override
    public boolean isHasNormalCoupon() {
        return hasNormalCoupon;
    }

    @Override
    public boolean isOffline() {
        return offline;
    }

    @Override
    public boolean isOnline() {
        return online;
    }
}
