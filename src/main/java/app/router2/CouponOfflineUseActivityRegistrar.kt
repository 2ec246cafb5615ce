/*
 * When invoked, registers CouponOfflineUseRoute under CouponOfflineUseActivity's fully qualified
 * class name. CouponOfflineUseRouteBuilder hands this object to the builder's nyactivity.
 */
package app.router2

import com.torlanix.module.coupon.ui.use.offline.CouponOfflineUseActivity
import routing.FragmentRouteRegistry

object CouponOfflineUseActivityRegistrar : (FragmentRouteRegistry) -> Unit {
    override operator fun invoke(registry: FragmentRouteRegistry) {
        registry.register(
            CouponOfflineUseActivity::class.java.name,
            CouponOfflineUseRoute
        )
    }
}
