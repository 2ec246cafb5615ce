package com.torlanix.retrofit.apiservice;

import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.ecoupon.ECouponIncludeDetail;

import io.reactivex.Flowable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The e-coupon API (ECPN domain) for RxJava callers. Coroutine callers use {@link ECouponServiceKt}.
 */
public interface ECouponService {

    @GET("webapi/ECoupon/GetECouponDetail")
    Flowable<ECouponIncludeDetail> getECouponDetail(@Query("id") long id, @Query("eCouponID") long eCouponID,
            @Query("memberShopId") int memberShopId);

    /** The e-coupons the member can exchange points for; only the return code is modelled. */
    @GET("webapi/ECoupon/GetECouponPointList")
    Flowable<ReturnCode> getECouponPointList(@Query("shopId") int shopId);
}
