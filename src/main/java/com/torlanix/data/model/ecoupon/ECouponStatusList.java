package com.torlanix.data.model.ecoupon;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's answer to an e-coupon status request: the member's statuses for the coupon.
 */
public class ECouponStatusList {
    public List<ECouponMemberECouponStatusList> MemberECouponStatusList = new ArrayList<>();
}
