package com.torlanix.module.coupon.model

import com.torlanix.data.model.ecoupon.VipMemberBarCode
import com.torlanix.data.model.gson.TorlanixDate

/**
 * A coupon ready to be shown at a store's counter: its code (or, with custom verification codes,
 * up to three item codes) in the given barcode format, the member's barcode, and, once used, when,
 * where and at which store location. Made with [Builder].
 */
class CouponOffline private constructor(
    val campaignId: Long,
    val campaignSlaveId: Long,
    val couponCode: String?,
    val barCodeType: String,
    val memberBarCode: VipMemberBarCode?,
    val isMultiBarCode: Boolean,
    val barCode1: String?,
    val barCode2: String?,
    val barCode3: String?,
    val usingDateTime: TorlanixDate?,
    val usingStore: String?,
    val exchangeLocationId: Int?,
) {
    class Builder {
        var campaignId: Long = 0
        var campaignSlaveId: Long = 0
        var code: String? = null
        var barcodeType: String? = null
        var vipMemberBarcode: VipMemberBarCode? = null
        var isUsingCustomVerificationCode: Boolean = false
        var customVerificationCode1: String? = null
        var customVerificationCode2: String? = null
        var customVerificationCode3: String? = null
        var usingDateTime: TorlanixDate? = null
        var usingStore: String? = null
        var exchangeLocationId: Int? = null

        fun build(): CouponOffline = CouponOffline(
            campaignId,
            campaignSlaveId,
            code,
            barcodeType.orEmpty(),
            vipMemberBarcode,
            isUsingCustomVerificationCode,
            customVerificationCode1,
            customVerificationCode2,
            customVerificationCode3,
            usingDateTime,
            usingStore,
            exchangeLocationId,
        )
    }
}
