package com.torlanix.data.model.ecoupon;

/**
 * The server's answer to an e-coupon detail request: the return code, a message for failures and
 * the coupon's detail.
 */
public class ECouponIncludeDetail {
    public String ReturnCode;
    public String Message;
    public ECouponDetail ECouponDetail;
}
