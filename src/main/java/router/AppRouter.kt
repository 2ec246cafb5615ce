package router

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.navigation.RouteAction
import app.router2.productPageRoute
import com.torlanix.base.router.args.ProductPageActivityArgs
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.airport.Airport
import com.torlanix.nineyirouter.routeargs.argsgen.CouponDetailActivityArgs
import com.torlanix.nineyirouter.routeargs.argsgen.CouponMainActivityArgs
import com.torlanix.nineyirouter.routeargs.argsgen.CouponProductActivityArgs
import com.torlanix.nineyirouter.routeargs.argsgen.ShopCouponDetailActivityArgs
import router.callback.RouteCallback

/**
 * The app's route builders: each member builds the RouteMeta for one screen by its route key
 * (coupon centre, coupon detail, coupon products, store coupon detail, login, product page, main
 * shell), or a route for a plain key and bundle. The screen-specific builders that take args
 * classes are extension functions on this object (app.router, app.router2). Building throws
 * InitException until NyRouter is set up.
 */
object AppRouter {

    @JvmField
    val instance: AppRouter = this

    @JvmField
    val appRouter: AppRouter = this

    @JvmField
    val router: AppRouter = this

    private const val COUPON_MAIN = "com.torlanix.module.coupon.router.CouponMain"
    private const val COUPON_DETAIL = "com.torlanix.module.coupon.router.CouponDetail"
    private const val COUPON_PRODUCT = "com.torlanix.module.coupon.router.CouponProduct"
    private const val SHOP_COUPON_DETAIL = "com.torlanix.module.coupon.router.ShopCouponDetail"
    private const val LOGIN = "com.torlanix.base.router.args.LoginSimpleFragment"
    private const val MAIN_ACTIVITY = "com.torlanix.base.router.args.MainActivity"
    private const val FROM_OTHER = "arg_from_other"

    @JvmStatic
    fun getRouter(): AppRouter = this

    // Plain routes

    /** The route for [key], carrying [bundle] as its arguments. */
    @JvmStatic
    @JvmOverloads
    fun createRoute(key: String, bundle: Bundle = Bundle()): RouteMeta =
        NyRouter.createRoute(key).withInfo { this.bundle = bundle }

    @JvmStatic
    @JvmOverloads
    fun routeTo(key: String, bundle: Bundle = Bundle()): RouteMeta = createRoute(key, bundle)

    /** The route whose key is the string resource [keyRes]. */
    @JvmStatic
    fun build(keyRes: Int): RouteMeta = NyRouter.create(keyRes)

    /** The route a registered resolver builds for a link or object, or null when none matches. */
    @JvmStatic
    fun resolve(param: Any): RouteMeta? = NyRouter.resolve(param, Airport.context)

    /** Opens [url] outside the router: an intent with [action] and [flags] on the URL. */
    @JvmStatic
    @JvmOverloads
    fun externalLinkRoute(url: String, flags: Int = 0, action: String = Intent.ACTION_VIEW): RouteAction =
        RouteAction(Intent(action, Uri.parse(url)).addFlags(flags))

    // Coupon centre: a tab and, within it, a sub tab ("list" / "Coupon", "myecoupon" / "ecoupon")

    /** The coupon centre's [tab] and [subTab], as [route] gives it. */
    @JvmStatic
    fun build(tab: String, subTab: String?): RouteMeta = route(tab, subTab)

    @JvmStatic
    @JvmOverloads
    fun route(tab: String, subTab: String? = null): RouteMeta =
        createRoute(COUPON_MAIN, CouponMainActivityArgs(tab, subTab).toBundle())

    @JvmStatic
    fun createMeta(tab: String, subTab: String?): RouteMeta = route(tab, subTab)

    @JvmStatic
    fun createListMeta(tab: String): RouteMeta = route(tab)

    @JvmStatic
    fun listRoute(tab: String): RouteMeta = route(tab)

    @JvmStatic
    fun eCouponListRoute(tab: String, subTab: String?): RouteMeta = route(tab, subTab)

    /** The coupon list tab, opened on [subTab]. */
    @JvmStatic
    fun routeToPage(subTab: String): RouteMeta = route("list", subTab)

    // Coupon detail: coupon id, slave id and the "arg_from_*" source

    @JvmStatic
    fun routeCouponDetail(couponId: Long, slaveId: Long, from: String): RouteMeta =
        createRoute(COUPON_DETAIL, CouponDetailActivityArgs(couponId, slaveId, from).toBundle())

    /** A null slave id is sent as 0. */
    @JvmStatic
    fun couponDetail(couponId: Long, slaveId: Long?, from: String): RouteMeta =
        routeCouponDetail(couponId, slaveId ?: 0L, from)

    @JvmStatic
    fun routeCoupon(couponId: Long): RouteMeta = routeCouponDetail(couponId, 0L, FROM_OTHER)

    /** Opened from the shopping cart, the detail page only closes itself on navigation. */
    @JvmStatic
    fun toCoupon(couponId: Long, fromShoppingCart: Boolean): RouteMeta =
        routeCouponDetail(couponId, 0L, if (fromShoppingCart) "arg_from_shopping_cart_gift_coupon" else FROM_OTHER)

    @JvmStatic
    fun couponRoute(couponId: Int, fromShoppingCart: Boolean): RouteMeta =
        toCoupon(couponId.toLong(), fromShoppingCart)

    // E-coupon with its applicable products

    @JvmStatic
    fun routeCouponProduct(couponId: Long, slaveId: Long, from: String): RouteMeta =
        createRoute(COUPON_PRODUCT, CouponProductActivityArgs(couponId, slaveId, from).toBundle())

    @JvmStatic
    fun eCouponRoute(couponId: Int, slaveId: Long, from: String): RouteMeta =
        routeCouponProduct(couponId.toLong(), slaveId, from)

    @JvmStatic
    fun toECoupon(couponId: Long, slaveId: Long, from: String): RouteMeta =
        routeCouponProduct(couponId, slaveId, from)

    @JvmStatic
    fun openECouponDetail(couponId: Long, slaveId: Long, from: String): RouteMeta =
        routeCouponProduct(couponId, slaveId, from)

    // Store (O2O) coupon detail: coupon id and whether the coupon is taken directly

    @JvmStatic
    fun routeShopCouponDetail(couponId: Long, isTakeDirect: Boolean): RouteMeta =
        createRoute(SHOP_COUPON_DETAIL, ShopCouponDetailActivityArgs(couponId, isTakeDirect).toBundle())

    // Login

    @JvmStatic
    fun loginRoute(): RouteMeta = NyRouter.createRoute(LOGIN)

    @JvmStatic
    fun toLoginPage(): RouteMeta = loginRoute()

    @JvmStatic
    fun buildLoginRoute(): RouteMeta = loginRoute()

    fun navigateToLogin(context: Context?, callback: RouteCallback?) = loginRoute().navigate(context, callback)

    // Product page and main shell

    /** A sale page of [kindDef]; [search], the keyword it was found by, has no field in the page's args. */
    @JvmStatic
    @JvmOverloads
    fun productPage(salePageId: Int, guid: String?, kindDef: String? = SalePageKindDef.Normal.name, search: String? = null): RouteMeta =
        productPageRoute(ProductPageActivityArgs(salePageId, guid, kindDef))

    @JvmStatic
    fun routeProductPageDefault(salePageId: Int): RouteMeta = productPage(salePageId, null)

    @JvmStatic
    fun toSalePage(salePageId: Int): RouteMeta = productPage(salePageId, null)

    /** The main shell with its default arguments. */
    @JvmStatic
    fun createNavigation(): RouteMeta = NyRouter.createRoute(MAIN_ACTIVITY)
}
