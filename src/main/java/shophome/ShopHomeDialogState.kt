package shophome

import a6.CouponSyncController
import com.torlanix.views.ShopHomeDialogFragment

/**
 * What the main screen's coupon dialog leads to: the coupon [id] (-1 for none) of the dialog
 * [type], opened from the screen of [origin].
 */
class ShopHomeDialogState(
    val origin: CouponSyncController,
    val id: Long,
    val type: CouponSyncController.DialogType
) : ShopHomeDialogFragment.ShopHomeDialogCallback {

    /** The dialog types, as the dialog's click handling names them. */
    object Type {
        @JvmField val FirstDownLoadECoupon = CouponSyncController.DialogType.FirstDownLoadECoupon
        @JvmField val FirstDownLoadCoupon = CouponSyncController.DialogType.FirstDownLoadCoupon
        @JvmField val ECouponDrawOut = CouponSyncController.DialogType.ECouponDrawOut
    }
}
