package com.torlanix.brivanor.v2;

/**
 * What a member present points at (a present status's SourceType): a coupon or an e-coupon.
 * Compared by name with the server's text.
 */
public enum RewardMyPointBinding {
    Coupon,
    ECoupon
}
