package app.router2

import com.torlanix.module.coupon.ui.CouponMainActivity
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.module.coupon.ui.detail.CouponDetailActivity
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity
import com.torlanix.module.coupon.ui.o2ocoupon.ShopCouponDetailActivity
import com.torlanix.module.coupon.ui.product.CouponProductActivity
import com.torlanix.nineyirouter.routeargs.argsgen.CouponDetailActivityArgs
import com.torlanix.nineyirouter.routeargs.argsgen.CouponMainActivityArgs
import com.torlanix.nineyirouter.routeargs.argsgen.CouponProductActivityArgs
import com.torlanix.nineyirouter.routeargs.argsgen.ShopCouponDetailActivityArgs
import kotlin.reflect.KClass
import routeargs.LoginFragmentArgs
import route.RouteBuilder
import skuinfo.SkuProperties

/**
 * The coupon centre (its tab and sub tab as CouponMainActivityArgs), under the key AppRouter's
 * coupon-list routes and the coupon-list links open.
 */
object CouponMainRoute : SkuProperties {
    override fun getPropertyNames(): List<String> = ArrayList()

    override fun getArgsClass(): KClass<*> = CouponMainActivityArgs::class

    override fun getKey(): String = "com.torlanix.module.coupon.router.CouponMain"
}

/** The coupon detail screen, under the key AppRouter.routeCouponDetail opens. */
object CouponDetailRoute : SkuProperties {
    override fun getPropertyNames(): List<String> = ArrayList()

    override fun getArgsClass(): KClass<*> = CouponDetailActivityArgs::class

    override fun getKey(): String = "com.torlanix.module.coupon.router.CouponDetail"
}

/** The e-coupon's products screen, under the key AppRouter.routeCouponProduct opens. */
object CouponProductRoute : SkuProperties {
    override fun getPropertyNames(): List<String> = ArrayList()

    override fun getArgsClass(): KClass<*> = CouponProductActivityArgs::class

    override fun getKey(): String = "com.torlanix.module.coupon.router.CouponProduct"
}

/** The point exchange list, under the key the member zone, the loyalty point page and its link open; for a logged-in member. */
object CouponPointExchangeListRoute : SkuProperties {
    override fun getPropertyNames(): List<String> = arrayListOf(LoginInterceptor::class.java.name)

    override fun getArgsClass(): KClass<*> = LoginFragmentArgs::class

    override fun getKey(): String = "com.torlanix.base.router.args.CouponPointExchangeListActivity"
}

/** A store coupon's detail, under the key AppRouter.routeShopCouponDetail opens. */
object ShopCouponDetailRoute : SkuProperties {
    override fun getPropertyNames(): List<String> = ArrayList()

    override fun getArgsClass(): KClass<*> = ShopCouponDetailActivityArgs::class

    override fun getKey(): String = "com.torlanix.module.coupon.router.ShopCouponDetail"
}

/** Adds the coupon centre, coupon detail, e-coupon product, point exchange and store coupon detail activities to the coupon module's routes. */
object CouponScreensRouteBuilder : (RouteBuilder) -> Unit {
    override operator fun invoke(builder: RouteBuilder) {
        builder.nyactivity {
            it.register(CouponMainActivity::class.java.name, CouponMainRoute)
            it.register(CouponDetailActivity::class.java.name, CouponDetailRoute)
            it.register(CouponProductActivity::class.java.name, CouponProductRoute)
            it.register(CouponPointExchangeListActivity::class.java.name, CouponPointExchangeListRoute)
            it.register(ShopCouponDetailActivity::class.java.name, ShopCouponDetailRoute)
        }
    }
}
