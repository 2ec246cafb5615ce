package com.torlanix.data.model.ecoupon;

import com.torlanix.data.model.apiresponse.ReturnCode;

import java.util.ArrayList;
import java.util.List;

/** The e-coupons the shop offers for loyalty points (webapi/ECoupon/GetECouponPointList). */
public class ECouponPointList extends ReturnCode {
    public List<ECouponDetail> Data = new ArrayList<>();
}
