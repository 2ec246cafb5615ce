package barcodedata

/** When (epoch millis) and at which store a coupon was used, and whether it was a gift coupon. */
class VerifiedInfo(
    val usedTime: Long,
    val storeName: String?,
    val isGift: Boolean,
)
