package app.event

import app.coupon.CouponSyncController
import app.popup.CouponPopupData

/**
 * Popup request; data is nullable, so receivers must handle it missing.
 */
data class ShowCouponPopup(
    val type: CouponSyncController.Type,
    val number: Int,
    val data: CouponPopupData?
)
