/*
 * Event data for a coupon popup: dialog type, a number and optional coupon data.
 */
package app.event

import a6.CouponSyncController
import a6.CouponListItem as CouponPopupData

data class ShowCouponPopup(
    val type: CouponSyncController.DialogType,
    val number: Int,
    val data: CouponPopupData?
)
