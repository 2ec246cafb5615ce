/*
 * Dialog button handler chosen by type, ignoring which button was pressed. Type 0 sets
 * loginRequested on the fragment before navigating to the login route, type 1 opens the homepage,
 * and 2 or any other value reloads coupons with false.
 */
package coupon.product

import android.content.DialogInterface
import com.torlanix.module.coupon.ui.product.CouponProductFragment
import app.navigation.AppRoutes as AppNavigator
import router.AppRouter

class CouponDialogClickListener(
    private val fragment: CouponProductFragment,
    private val type: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {

        when (type) {
            0 -> {
                fragment.loginRequested = true
                val route = AppRouter.buildLoginRoute()
                route.navigate(fragment.activity, null)
            }
            1 -> AppNavigator.openHomepage(fragment.context)
            2 -> fragment.presenter.reloadCoupons(false)
            else -> fragment.presenter.reloadCoupons(false)
        }
    }
}
