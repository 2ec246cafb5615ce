package app.api

import com.torlanix.data.model.ecoupon.ECouponBarcodeResponse
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.ecoupon.ECouponIncludeDetail
import com.torlanix.data.model.ecoupon.ECouponShopECouponList
import com.torlanix.data.model.ecoupon.ECouponStatusList
import com.torlanix.data.model.ecoupon.ECouponStatusListBody
import com.torlanix.data.model.ecoupon.ECouponVerifyResponse
import com.torlanix.data.model.newo2o.LocationDetailListRequest
import com.torlanix.data.model.newo2o.LocationDetailListResponse
import com.torlanix.data.model.salepage.SalePageShort
import com.torlanix.retrofit.unwrap
import settings.AppSettings

/**
 * The calls of a coupon's in-store use: verifying it, its barcode, its detail and the member's
 * status go to the e-coupon service ([ECouponClient]); the stores' details go to the web API
 * ([WebApiClient]). Each returns the unwrapped body.
 */
object CouponClient {

    suspend fun verifyCoupon(token: String?, campaignId: Long, slaveId: Long, lang: String): ECouponVerifyResponse =
        ECouponClient.eCouponService.verifyECoupon(token, campaignId, slaveId, lang).unwrap()

    suspend fun getCouponBarcode(
        campaignId: String,
        token: String?,
        eCouponId: Long,
        eCouponSlaveId: Long,
        eCouponType: Int,
        isUsingCustomVerificationCode: Boolean,
    ): ECouponBarcodeResponse =
        ECouponClient.eCouponService.getECouponBarcode(
            campaignId, token, eCouponId, eCouponSlaveId, eCouponType, isUsingCustomVerificationCode
        ).unwrap()

    suspend fun getLocationDetailList(request: LocationDetailListRequest): LocationDetailListResponse =
        WebApiClient.webApiService.getLocationDetailList(request).unwrap()

    suspend fun getCouponDetail(couponId: Long, couponSlaveId: Long, couponType: Int): ECouponIncludeDetail =
        ECouponClient.eCouponService.getMemberECouponDetail(couponId, couponSlaveId, couponType, AppSettings.getShopId()).unwrap()

    suspend fun getCouponStatus(body: ECouponStatusListBody): ECouponStatusList =
        ECouponClient.eCouponService.getMemberECouponStatusList(body).unwrap()

    /** The shop's e-coupons (the coupon centre's list tab). */
    suspend fun getShopCoupons(): List<ECouponDetail> =
        ECouponClient.eCouponService.getShopECouponList(AppSettings.getShopId()).unwrap().coupons()

    /** The logged-in member's e-coupons (the "myecoupon" tab). */
    suspend fun getMyCoupons(): List<ECouponDetail> =
        ECouponClient.eCouponService.getMemberECouponList(AppSettings.getShopId()).unwrap().coupons()

    /** Takes an e-coupon for the member: the member's copy, or the server's message as the failure. */
    suspend fun collectCoupon(couponId: Long): ECouponDetail {
        val reply = ECouponClient.eCouponService.collectECoupon(couponId, AppSettings.getShopId()).unwrap()
        return reply.ECouponDetail.takeIf { reply.ReturnCode == "API0001" }
            ?: throw com.torlanix.module.coupon.service.CollectCouponException(reply.Message)
    }

    /** The sale pages an e-coupon applies to. */
    suspend fun getCouponSalePages(couponId: Long): List<SalePageShort> =
        ECouponClient.eCouponService.getECouponSalePageList(couponId, AppSettings.getShopId()).unwrap().TelreMex.orEmpty()

    private fun ECouponShopECouponList.coupons(): List<ECouponDetail> = ShopECouponList.flatMap { it.ECouponList }
}
