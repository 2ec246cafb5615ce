/*
 * Holds one shop's e-coupons, starting as an empty list when the server sends none.
 */
package com.torlanix.data.model.ecoupon;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The e-coupons of one shop.
 */
public class ECouponShopECoupon implements Serializable {
    public List<ECouponDetail> ECouponList = new ArrayList<>();
}
