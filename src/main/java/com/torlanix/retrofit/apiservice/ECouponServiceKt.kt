package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.ecoupon.ECouponBarcodeResponse
import com.torlanix.data.model.ecoupon.ECouponIncludeDetail
import com.torlanix.data.model.ecoupon.ECouponStatusList
import com.torlanix.data.model.ecoupon.ECouponStatusListBody
import com.torlanix.data.model.ecoupon.ECouponVerifyResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The e-coupon API (ECPN domain) for coroutine callers, held by `app.api.ECouponClient`: the calls
 * of a coupon's in-store use (verify, barcode, detail, member status). RxJava callers use
 * [ECouponService].
 */
interface ECouponServiceKt {

    @GET("webapi/ECoupon/VerifyECoupon")
    suspend fun verifyECoupon(
        @Query("token") token: String?,
        @Query("eCouponId") eCouponId: Long,
        @Query("eCouponSlaveId") eCouponSlaveId: Long,
        @Query("lang") lang: String,
    ): Response<ECouponVerifyResponse>

    @GET("webapi/ECoupon/GetECouponBarcode")
    suspend fun getECouponBarcode(
        @Query("campaignId") campaignId: String,
        @Query("token") token: String?,
        @Query("eCouponId") eCouponId: Long,
        @Query("eCouponSlaveId") eCouponSlaveId: Long,
        @Query("eCouponType") eCouponType: Int,
        @Query("isUsingCustomVerificationCode") isUsingCustomVerificationCode: Boolean,
    ): Response<ECouponBarcodeResponse>

    @GET("webapi/ECoupon/GetMemberECouponDetail")
    suspend fun getMemberECouponDetail(
        @Query("eCouponId") eCouponId: Long,
        @Query("eCouponSlaveId") eCouponSlaveId: Long,
        @Query("eCouponType") eCouponType: Int,
    ): Response<ECouponIncludeDetail>

    @POST("webapi/ECoupon/GetMemberECouponStatusList")
    suspend fun getMemberECouponStatusList(@Body body: ECouponStatusListBody): Response<ECouponStatusList>
}
