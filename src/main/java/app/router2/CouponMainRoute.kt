package app.router2

import com.torlanix.module.coupon.ui.CouponMainActivity
import com.torlanix.nineyirouter.routeargs.argsgen.CouponMainActivityArgs
import routing.FragmentRouteRegistry
import skuinfo.SkuProperties
import kotlin.reflect.KClass

/**
 * The coupon centre (CouponMainActivity, its tab and sub tab as CouponMainActivityArgs) at the
 * route key AppRouter's coupon-list routes and the coupon-list links open; the coupon module's
 * route set registers it.
 */
object CouponMainRoute : SkuProperties, (FragmentRouteRegistry) -> Unit {

    override fun getKey(): String = "com.torlanix.module.coupon.router.CouponMain"

    override fun getPropertyNames(): List<String> = emptyList()

    override fun getArgsClass(): KClass<*> = CouponMainActivityArgs::class

    override fun invoke(registry: FragmentRouteRegistry) {
        registry.register(CouponMainActivity::class.java.name, this)
    }
}
