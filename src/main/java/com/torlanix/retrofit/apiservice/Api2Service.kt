package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.php.PhpCouponUseStatus
import com.torlanix.data.model.php.PhpShopCouponListPage
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The shop-coupon API (API2 domain). When API2 is off, `app.stub.NoOpApi2Service` stands in.
 */
interface Api2Service {

    @GET("webapi/ShopCoupon/GetShopCouponDetail")
    suspend fun getShopCouponDetail(@Query("couponId") couponId: Long): Response<PhpCouponList>

    /** A null shopCategoryId or qty leaves that query key out. */
    @POST("webapi/ShopCoupon/UseShopCoupon")
    suspend fun useShopCoupon(
        @Query("couponId") couponId: Long,
        @Query("shopCategoryId") shopCategoryId: Double?,
        @Query("qty") qty: Double?,
    ): Response<PhpCouponUseStatus>

    /** Every store coupon the shop offers. */
    @GET("webapi/ShopCoupon/GetShopCouponList")
    suspend fun getShopCouponList(): Response<PhpShopCouponListPage>

    /** The store coupons the member holds in the shop. */
    @GET("webapi/ShopCoupon/GetMyShopCouponList")
    suspend fun getMyShopCouponList(@Query("shopId") shopId: Int): Response<PhpCouponList>
}
