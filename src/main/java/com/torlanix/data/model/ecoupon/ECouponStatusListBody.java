package com.torlanix.data.model.ecoupon;

/**
 * Request body asking for a member's status of one e-coupon: the coupon id and slave id, the
 * shop id, the coupon type, the member code and the member's token.
 */
public class ECouponStatusListBody {
    public String ECouponId;
    public long ECouponSlaveId;
    public String ShopId;
    public int ECouponType;
    public String MemberCode;
    public String Token;

    public ECouponStatusListBody(String eCouponId, long eCouponSlaveId, String shopId, int eCouponType,
                                 String memberCode, String token) {
        this.ECouponId = eCouponId;
        this.ECouponSlaveId = eCouponSlaveId;
        this.ShopId = shopId;
        this.ECouponType = eCouponType;
        this.MemberCode = memberCode;
        this.Token = token;
    }
}
