package com.torlanix.data.model.ecoupon;

/**
 * The e-coupon detail reply of ECouponService.getECouponDetail. No caller reads a field of it.
 */
public class ECouponIncludeDetail {
}
