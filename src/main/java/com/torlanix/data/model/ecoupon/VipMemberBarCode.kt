package com.torlanix.data.model.ecoupon

/**
 * The member's own barcode as the e-coupon APIs send it beside a coupon's code: the code and its
 * barcode format name (a ZXing BarcodeFormat name such as "CODE_128").
 */
data class VipMemberBarCode(
    val BarCode: String? = null,
    val BarCodeTypeDef: String? = null,
)
