/*
 * Builds a RouteMeta for the coupon offline-use route. It requires NyRouter to be initialized,
 * gets or creates the shared NyRouter, then attaches the args as a Bundle of extras.
 */
package app.router2

import com.torlanix.module.coupon.router.CouponOfflineUseActivityArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.exception.InitException
import router.AppRouter
import com.torlanix.nineyirouter.NyRouter

fun AppRouter.buildCouponOfflineUseRoute(
    args: CouponOfflineUseActivityArgs
): RouteMeta {
    // Throws InitException before the shared instance is touched if init(context) has not run yet.
    if (!NyRouter.initialized) {
        throw InitException("NyRouter::Init::Invoke init(context) first!")
    }
    // Lazily create the shared router instance.
    val router = synchronized(NyRouter::class.java) {
        if (NyRouter.instance == null) {
            NyRouter.instance = NyRouter()
        }
        NyRouter.instance as NyRouter
    }
    // The key passed here is the same string that CouponOfflineUseRoute.getKey() returns.
    val meta = NyRouter.buildRouteMeta(
        router,
        "com.torlanix.module.coupon.router.CouponOfflineUse"
    )
    meta.withInfo {
        extras(args.toBundle())
    }
    return meta
}
