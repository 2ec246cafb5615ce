package com.torlanix.module.coupon.service;

import io.reactivex.functions.Consumer;
import logging.ErrorLogger;

/**
 * Sorts coupons by their use type or coupon code: gift coupons, free-shipping coupons and coupons
 * limited to online or to offline (in-store) use.
 */
public class CouponService {

    private static final String GIFT = "giftecoupon";
    private static final String FREE_SHIPPING = "freeshippingecoupon";
    private static final String ONLINE = "online";
    private static final String OFFLINE = "offline";

    /** Logs a failed coupon call (the point exchange list's loads). */
    public final Consumer<Throwable> errorConsumer = ErrorLogger::log;

    /**
     * Where a coupon can be used: online only, offline (in a store) only, or both.
     */
    public enum CouponCategory {
        Online,
        Offline,
        OnlineAndOffline
    }

    /** True for a gift coupon. */
    public static boolean isGiftType(String type) {
        return GIFT.equalsIgnoreCase(type);
    }

    /** True for a free-shipping coupon. */
    public static boolean isFreeShippingType(String type) {
        return FREE_SHIPPING.equalsIgnoreCase(type);
    }

    /** True for a coupon that can only be used online. */
    public static boolean isOnlineLimitedType(String type) {
        return type != null && type.toLowerCase().contains(ONLINE);
    }

    /** True for a coupon that can only be used offline, in a store. */
    public static boolean isOfflineLimitedType(String type) {
        return type != null && type.toLowerCase().contains(OFFLINE);
    }
}
