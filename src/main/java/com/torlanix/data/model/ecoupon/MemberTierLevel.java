package com.torlanix.data.model.ecoupon;

/**
 * A member tier level a coupon is limited to, as the server sends it. No caller reads its members
 * yet.
 */
public class MemberTierLevel {
}
