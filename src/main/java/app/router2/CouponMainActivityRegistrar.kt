package app.router2

import com.torlanix.module.coupon.ui.CouponMainActivity
import com.torlanix.nineyirouter.routeargs.argsgen.CouponMainActivityArgs
import kotlin.reflect.KClass
import routing.FragmentRouteRegistry
import skuinfo.SkuProperties

/** The coupon centre's route (AppRouter.route and its aliases): tab and sub tab as CouponMainActivityArgs. */
object CouponMainRoute : SkuProperties {
    override fun getPropertyNames(): List<String> = ArrayList()

    override fun getArgsClass(): KClass<*> = CouponMainActivityArgs::class

    override fun getKey(): String = "com.torlanix.module.coupon.router.CouponMain"
}

/** Installed by the coupon module's routes (CouponRouteModule) via nyactivity. */
object CouponMainActivityRegistrar : (FragmentRouteRegistry) -> Unit {
    override operator fun invoke(registry: FragmentRouteRegistry) {
        registry.register(CouponMainActivity::class.java.name, CouponMainRoute)
    }
}
