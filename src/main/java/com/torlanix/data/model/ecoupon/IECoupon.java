package com.torlanix.data.model.ecoupon;

import java.math.BigDecimal;

/**
 * What coupon screens need from any coupon: its discount (type, price, percent and the cap),
 * where it can be used (online, offline, a given exchange location) and whether it has a normal
 * coupon.
 */
public interface IECoupon {
    double getDiscountPercent();

    BigDecimal getDiscountPrice();

    String getDiscountTypeDef();

    BigDecimal getECouponMaxDiscountLimit();

    Integer getExchangeLocationId();

    boolean isExchangeLocation();

    boolean isHasNormalCoupon();

    boolean isOffline();

    boolean isOnline();
}
