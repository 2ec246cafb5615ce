/*
 * Declares suspending Retrofit calls that return the raw Response, so callers check the status
 * themselves. Most calls name a member's coupon by the eCouponId and eCouponSlaveId pair, both
 * Long. A nullable token is left out of the query when it is null. The one call that carries a
 * body serializes its argument with the Retrofit instance's converter.
 */
package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.ecoupon.ECouponBarcodeResponse
import com.torlanix.data.model.ecoupon.ECouponIncludeDetail
import com.torlanix.data.model.ecoupon.ECouponShopECouponList
import com.torlanix.data.model.ecoupon.ECouponStatusList
import com.torlanix.data.model.ecoupon.ECouponStatusListBody
import com.torlanix.data.model.ecoupon.ECouponVerifyResponse
import com.torlanix.data.model.salepage.SalePageShortList
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The e-coupon API (ECPN domain) for coroutine callers, held by `app.api.ECouponClient`: the calls
 * of a coupon's in-store use (verify, barcode, detail, member status) and of the coupon centre
 * (the shop's and the member's e-coupons, taking one, its sale pages). RxJava callers use
 * [ECouponService].
 */
interface ECouponServiceKt {

    /**
     * With a null token, the request carries only the id pair and lang.
     */
    @GET("webapi/ECoupon/VerifyECoupon")
    suspend fun verifyECoupon(
        @Query("token") token: String?,
        @Query("eCouponId") eCouponId: Long,
        @Query("eCouponSlaveId") eCouponSlaveId: Long,
        @Query("lang") lang: String,
    ): Response<ECouponVerifyResponse>

    /**
     * isUsingCustomVerificationCode goes out as the text true or false. campaignId is always sent,
     * even when it is empty.
     */
    @GET("webapi/ECoupon/GetECouponBarcode")
    suspend fun getECouponBarcode(
        @Query("campaignId") campaignId: String,
        @Query("token") token: String?,
        @Query("eCouponId") eCouponId: Long,
        @Query("eCouponSlaveId") eCouponSlaveId: Long,
        @Query("eCouponType") eCouponType: Int,
        @Query("isUsingCustomVerificationCode") isUsingCustomVerificationCode: Boolean,
    ): Response<ECouponBarcodeResponse>

    /**
     * Takes the same id pair and eCouponType as getECouponBarcode, without the token.
     */
    @GET("webapi/ECoupon/GetMemberECouponDetail")
    suspend fun getMemberECouponDetail(
        @Query("eCouponId") eCouponId: Long,
        @Query("eCouponSlaveId") eCouponSlaveId: Long,
        @Query("eCouponType") eCouponType: Int,
        @Query("shopId") shopId: Int,
    ): Response<ECouponIncludeDetail>

    /**
     * All input travels in the JSON body, and no query parameters are added.
     */
    @POST("webapi/ECoupon/GetMemberECouponStatusList")
    suspend fun getMemberECouponStatusList(@Body body: ECouponStatusListBody): Response<ECouponStatusList>

    /**
     * Has the same reply type and single key as getMemberECouponList; only the path differs.
     */
    @GET("webapi/ECoupon/GetShopECouponList")
    suspend fun getShopECouponList(@Query("shopId") shopId: Int): Response<ECouponShopECouponList>

    @GET("webapi/ECoupon/GetMemberECouponList")
    suspend fun getMemberECouponList(@Query("shopId") shopId: Int): Response<ECouponShopECouponList>

    /**
     * A POST with no body: both ids go in the query string. The reply parses into the same type
     * getMemberECouponDetail returns.
     */
    @POST("webapi/ECoupon/CollectECoupon")
    suspend fun collectECoupon(@Query("eCouponId") eCouponId: Long, @Query("shopId") shopId: Int): Response<ECouponIncludeDetail>

    /**
     * Returns the same short sale page list type as WebApiServiceKt.getSalePageDataByIds.
     */
    @GET("webapi/ECoupon/GetECouponSalePageList")
    suspend fun getECouponSalePageList(@Query("eCouponId") eCouponId: Long, @Query("shopId") shopId: Int): Response<SalePageShortList>
}
