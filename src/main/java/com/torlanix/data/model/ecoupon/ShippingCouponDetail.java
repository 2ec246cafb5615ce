package com.torlanix.data.model.ecoupon;

/**
 * The shipping-fee coupon applied to one shipping option. No caller reads its members yet.
 */
public class ShippingCouponDetail {
}
