package com.torlanix.data.model.ecoupon

import com.torlanix.data.model.gson.TorlanixDate

/**
 * The server's answer to asking for a coupon's in-store barcode: the return code and, on success,
 * the coupon's QR or campaign code, barcode format, member barcode, custom verification codes and,
 * once used, when and at which store.
 */
data class ECouponBarcodeResponse(
    val returnCode: String? = null,
    val barcodeData: BarcodeData? = null,
) {
    data class BarcodeData(
        val campaignId: Long = 0,
        val campaignSlaveId: Long = 0,
        val campaignCode: String? = null,
        val qrCode: String? = null,
        val barcodeType: String? = null,
        val vipMemberBarCode: VipMemberBarCode? = null,
        val isUsingCustomVerificationCode: Boolean = false,
        val campaignCode1: String? = null,
        val campaignCode2: String? = null,
        val campaignCode3: String? = null,
        val usingDateTime: TorlanixDate? = null,
        val usingStore: String? = null,
        val exchangeLocationId: Int? = null,
    )
}
