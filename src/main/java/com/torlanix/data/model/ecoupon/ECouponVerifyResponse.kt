package com.torlanix.data.model.ecoupon

import com.torlanix.data.model.gson.TorlanixDate

/**
 * The server's answer to verifying a member's e-coupon for use in a store: the return code and
 * the coupon's code, barcode format, the member barcode, the custom verification codes and, once
 * used, when and at which store.
 */
data class ECouponVerifyResponse(
    val ReturnCode: String? = null,
    val Message: String? = null,
    val Data: VerifyData = VerifyData(),
) {
    data class VerifyData(
        val ECouponId: Long = 0,
        val ECouponSlaveId: Long = 0,
        val ECouponCode: String? = null,
        val BarCodeTypeDef: String? = null,
        val VipMemberBarCode: VipMemberBarCode? = null,
        val IsUsingCustomVerificationCode: Boolean = false,
        val ECouponCustomVerificationCode1: String? = null,
        val ECouponCustomVerificationCode2: String? = null,
        val ECouponCustomVerificationCode3: String? = null,
        val UsingDateTime: TorlanixDate? = null,
        val ExchangeLocationId: Int? = null,
    )
}
