/*
 * Fetches offline-use coupon data from two remote clients and turns each reply into an app model
 * or a typed exception. Four calls first take a token from the service and pass it with the ids to
 * CouponClient. The verify and barcode calls then map the reply's return code: API0001 builds a
 * CouponOffline through its Builder, API0002, API0003 and API0009 each raise a distinct
 * CouponVerifyException type, and any other code raises UNKNOWN. Shop coupon calls go through
 * ShopCouponClient without a token, and shop verification reads the stored location from prefs.
 */
package app.coupon.offlineuse

import app.api.CouponClient
import app.api.ShopCouponClient
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList
import com.torlanix.data.model.ecoupon.ECouponStatusListBody
import com.torlanix.data.model.newo2o.LocationDetailListRequest
import com.torlanix.data.model.newo2o.LocationListDataList
import com.torlanix.data.model.php.PhpCouponItem
import com.torlanix.module.coupon.model.CouponOffline
import com.torlanix.module.coupon.service.CouponVerifyException
import com.torlanix.module.coupon.service.CouponVerifyException.ErrorType as VerifyErrorType
import com.torlanix.module.coupon.service.GetCouponDetailException
import coupon.CouponService
import preference.CouponPrefs
import returncode.ReturnCode2
import returncode.ReturnCode2.API0001
import returncode.ReturnCode2.API0002
import returncode.ReturnCode2.API0003
import returncode.ReturnCode2.API0009
import settings.AppSettings

class CouponOfflineUseRepo(
    private val service: CouponService,
    private val prefs: CouponPrefs
) {

    /**
     * Verifies a coupon for the language returned by AppSettings.resolve(). On success the reply's
     * ECoupon fields are copied into the model; usingStore is not set on this path.
     */
    suspend fun verifyCoupon(campaignId: Long, slaveId: Long): CouponOffline {
        val token = service.getToken()
        val response = CouponClient.verifyCoupon(
            token = token,
            campaignId = campaignId,
            slaveId = slaveId,
            lang = AppSettings.resolve()
        )

        return when (ReturnCode2.from(response.ReturnCode)) {
            API0001 -> {
                val data = response.Data
                with(CouponOffline.Builder()) {
                    this.campaignId = data.ECouponId
                    campaignSlaveId = data.ECouponSlaveId
                    code = data.ECouponCode
                    barcodeType = data.BarCodeTypeDef
                    vipMemberBarcode = data.VipMemberBarCode
                    isUsingCustomVerificationCode = data.IsUsingCustomVerificationCode
                    customVerificationCode1 = data.ECouponCustomVerificationCode1
                    customVerificationCode2 = data.ECouponCustomVerificationCode2
                    customVerificationCode3 = data.ECouponCustomVerificationCode3
                    usingDateTime = data.UsingDateTime
                    exchangeLocationId = data.ExchangeLocationId
                    build()
                }
            }
            API0002 -> throw CouponVerifyException(VerifyErrorType.GET_DATA_ERROR)
            API0003 -> throw CouponVerifyException(VerifyErrorType.OVER_USE_DATE)
            API0009 -> throw CouponVerifyException(VerifyErrorType.SYSTEM_ERROR)
            else -> throw CouponVerifyException(VerifyErrorType.UNKNOWN)
        }
    }

    /**
     * Requests the barcode with the coupon type fixed at 4 and maps return codes the same way
     * verifyCoupon does. Unlike verifyCoupon, the model here also carries the using store.
     */
    suspend fun getCouponBarcode(
        campaignId: String,
        couponId: Long,
        couponSlaveId: Long,
        isUsingCustomVerificationCode: Boolean
    ): CouponOffline {

        val token = service.getToken()
        val response = CouponClient.getCouponBarcode(
            campaignId = campaignId,
            token = token,
            eCouponId = couponId,
            eCouponSlaveId = couponSlaveId,
            eCouponType = 4,
            isUsingCustomVerificationCode = isUsingCustomVerificationCode
        )

        return when (ReturnCode2.from(response.returnCode)) {
            API0001 -> {
                // API0001 with no barcode data is treated like API0002, so callers never get a
                // model built from null fields.
                val barcodeData = response.barcodeData
                    ?: throw CouponVerifyException(VerifyErrorType.GET_DATA_ERROR)
                with(CouponOffline.Builder()) {
                    this.campaignId = barcodeData.campaignId
                    campaignSlaveId = barcodeData.campaignSlaveId
                    // Fall back to the campaign code when there is no QR code
                    code = if (barcodeData.qrCode.isNullOrEmpty()) {
                        barcodeData.campaignCode
                    } else {
                        barcodeData.qrCode
                    }
                    barcodeType = barcodeData.barcodeType
                    vipMemberBarcode = barcodeData.vipMemberBarCode
                    this.isUsingCustomVerificationCode =
                        barcodeData.isUsingCustomVerificationCode
                    customVerificationCode1 = barcodeData.campaignCode1
                    customVerificationCode2 = barcodeData.campaignCode2
                    customVerificationCode3 = barcodeData.campaignCode3
                    usingDateTime = barcodeData.usingDateTime
                    usingStore = barcodeData.usingStore
                    exchangeLocationId = barcodeData.exchangeLocationId
                    build()
                }
            }
            API0002 -> {
                throw CouponVerifyException(VerifyErrorType.GET_DATA_ERROR)
            }
            API0003 -> {
                throw CouponVerifyException(VerifyErrorType.OVER_USE_DATE)
            }
            API0009 -> {
                throw CouponVerifyException(VerifyErrorType.SYSTEM_ERROR)
            }
            else -> {
                throw CouponVerifyException(VerifyErrorType.UNKNOWN)
            }
        }
    }

    /**
     * Returns the location details for the given store ids. A NullPointerException raised by the
     * request or by reading its data gives an empty list, so callers cannot tell a failure from an
     * empty result; any other exception propagates.
     */
    suspend fun getLocationDetailList(storeIdList: List<Int>): List<LocationListDataList> {
        return try {
            CouponClient.getLocationDetailList(
                LocationDetailListRequest(
                    Token = service.getToken(),
                    StoreIds = storeIdList
                )
            ).data
        } catch (e: NullPointerException){
            emptyList()
        }

    }

    /**
     * Gives the first feed item, or null when the feed is empty.
     */
    suspend fun getShopCouponDetail(couponId: Long): PhpCouponItem? {
        return ShopCouponClient.getShopCouponDetail(couponId).feed.firstOrNull()
    }

    /**
     * Verifies a shop coupon at the location last saved in prefs. Any status other than "success"
     * throws with the server's message instead of a mapped error type.
     */
    suspend fun verifyShopCoupon(couponId: Long): CouponOffline {
        val latitude = prefs.location.latitude
        val longitude = prefs.location.longitude

        val response = ShopCouponClient.verifyShopCoupon(
            couponId, latitude, longitude
        )

        if (response.status != "success") {
            throw CouponVerifyException(response.msg)
        }
        with(CouponOffline.Builder()) {
            campaignId = couponId
            // Shop coupons are always marked as using custom codes. The three serial numbers fill
            // the code slots, and the code, slave id and use time stay at the Builder defaults.
            isUsingCustomVerificationCode = true
            customVerificationCode1 = response.coupon.serial_number1
            customVerificationCode2 = response.coupon.serial_number2
            customVerificationCode3 = response.coupon.serial_number3
            barcodeType = response.coupon.serial_number_barcode_type
            return build()
        }
    }

    /**
     * Fetches coupon details with type 4 and no token. API0002 passes the server message into the
     * exception, API0009 maps to EMPTY, and any other code, or API0001 with no detail, throws the
     * default exception.
     */
    suspend fun getCouponDetail(couponId: Long, couponSlaveId: Long): ECouponDetail {
        val response =
                CouponClient.getCouponDetail(couponId, couponSlaveId, 4)

        return when (ReturnCode2.from(response.ReturnCode)) {
            API0001 -> {
                val ecouponDetail = response.ECouponDetail ?: throw GetCouponDetailException()
                // The requested slave id overwrites whatever the reply held, so the detail always
                // carries the id it was fetched for.
                ecouponDetail.SlaveId = couponSlaveId
                return ecouponDetail
            }
            API0002 -> throw GetCouponDetailException(response.Message)
            API0009 -> throw GetCouponDetailException(GetCouponDetailException.DetailErrorType.EMPTY)
            else -> throw GetCouponDetailException()
        }
    }

    /**
     * Builds the status request from the coupon id as a string, the slave id, the fixed values "0"
     * and 4, the member code and a token.
     */
    suspend fun getCouponStatus(
        couponId: Long,
        slaveId: Long,
        memberCode: String
    ): ECouponMemberECouponStatusList {
        val response =
                CouponClient.getCouponStatus(
                    ECouponStatusListBody(
                        couponId.toString(),
                        slaveId,
                        "0",
                        4,
                        memberCode,
                        service.getToken()
                    )
                )
        // Takes only the first status entry. An empty list yields a default-constructed entry, so
        // callers never receive null.
        return response.MemberECouponStatusList.firstOrNull() ?: ECouponMemberECouponStatusList()
    }
}
