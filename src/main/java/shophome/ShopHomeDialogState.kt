package shophome

import androidx.fragment.app.FragmentActivity
import com.torlanix.views.ShopHomeDialogFragment

/**
 * What a home coupon dialog (ShopHomeDialogFragment) is about: the screen it was shown from, the
 * coupon's id (-1 when none was found) and the kind of dialog, which decides where its positive
 * button leads.
 */
class ShopHomeDialogState(
    val origin: Origin,
    val id: Long,
    val type: Type
) : ShopHomeDialogFragment.ShopHomeDialogCallback {

    /** The screen that showed the dialog. */
    interface Origin {
        val activity: FragmentActivity
    }

    /** First-download e-coupon, first-download coupon, or an e-coupon drawn from a share. */
    enum class Type {
        FirstDownLoadECoupon,
        FirstDownLoadCoupon,
        ECouponDrawOut
    }
}
