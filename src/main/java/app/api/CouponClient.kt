package app.api

import com.torlanix.data.model.ecoupon.ECouponBarcodeResponse
import com.torlanix.data.model.ecoupon.ECouponIncludeDetail
import com.torlanix.data.model.ecoupon.ECouponStatusList
import com.torlanix.data.model.ecoupon.ECouponStatusListBody
import com.torlanix.data.model.ecoupon.ECouponVerifyResponse
import com.torlanix.data.model.newo2o.LocationDetailListRequest
import com.torlanix.data.model.newo2o.LocationDetailListResponse
import com.torlanix.retrofit.unwrap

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
        ECouponClient.eCouponService.getMemberECouponDetail(couponId, couponSlaveId, couponType).unwrap()

    suspend fun getCouponStatus(body: ECouponStatusListBody): ECouponStatusList =
        ECouponClient.eCouponService.getMemberECouponStatusList(body).unwrap()
}
