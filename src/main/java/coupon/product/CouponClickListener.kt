/*
 * Click handler for the coupon product fragment: type 0 reloads coupons through its presenter with
 * false, and any other type opens the homepage.
 */
package coupon.product

import android.view.View
import com.torlanix.module.coupon.ui.product.CouponProductFragment
import app.navigation.AppRoutes as AppNavigator

class CouponClickListener(
    private val fragment: CouponProductFragment,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) = when (type) {
        0 -> fragment.presenter.reloadCoupons(false)
        else -> AppNavigator.openHomepage(fragment.context)
    }
}
