package com.torlanix.data.model.ecoupon;

import com.torlanix.data.model.gson.TorlanixDate;

/**
 * A member's status for one e-coupon: how its use period is counted ("Relative" means from when
 * the member got it) and the member's own use end date.
 */
public class ECouponMemberECouponStatusList {
    public String UseDurationType;
    public TorlanixDate UsingEndDateTime;
}
