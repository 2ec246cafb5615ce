package com.torlanix.data.model.ecoupon;

import com.torlanix.data.model.gson.TorlanixDate;

import java.io.Serializable;

/**
 * One e-coupon of the shop as the server sends it: id, type, discount type, how many there are
 * and its valid period.
 */
public class ECouponDetail implements Serializable {
    public int Id;
    public String TypeDef;
    public String DiscountTypeDef;
    public int CouponTotalCount;
    public TorlanixDate StartDateTime;
    public TorlanixDate EndDateTime;
}
