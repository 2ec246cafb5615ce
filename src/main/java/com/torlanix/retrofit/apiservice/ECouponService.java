package com.torlanix.retrofit.apiservice;

import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.ecoupon.ECouponIncludeDetail;
import com.torlanix.data.model.ecoupon.ECouponPointList;

import io.reactivex.Flowable;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The e-coupon API (ECPN domain) for RxJava callers. Coroutine callers use {@link ECouponServiceKt}.
 */
public interface ECouponService {

    @GET("webapi/ECoupon/GetECouponDetail")
    Flowable<ECouponIncludeDetail> getECouponDetail(@Query("id") long id, @Query("eCouponID") long eCouponID,
            @Query("memberShopId") int memberShopId);

    /** The e-coupons the member can exchange points for, each with its point cost. */
    @GET("webapi/ECoupon/GetECouponPointList")
    Flowable<ECouponPointList> getECouponPointList(@Query("shopId") int shopId);

    /** Exchanges the member's points for the e-coupon; a refusal comes back with its message. */
    @POST("webapi/ECoupon/ExchangeECouponByPoint")
    Flowable<ReturnCode> exchangeECouponByPoint(@Query("shopId") int shopId, @Query("eCouponId") int eCouponId);
}
