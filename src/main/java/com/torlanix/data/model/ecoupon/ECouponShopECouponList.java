package com.torlanix.data.model.ecoupon;

import java.util.ArrayList;
import java.util.List;

/**
 * The e-coupons grouped by shop.
 */
public class ECouponShopECouponList {
    public List<ECouponShopECoupon> ShopECouponList = new ArrayList<>();
}
