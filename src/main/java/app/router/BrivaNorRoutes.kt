/*
 * Builds the route to the member zone setting activity. The optional bundle is wrapped in that
 * activity's argument type. The shared NyRouter instance is then fetched, or created under a class
 * lock. The resulting route meta is given a bundler that carries those arguments.
 */
@file:JvmName("BrivaNorRoutes")

package app.router

import android.os.Bundle
import router.AppRouter
import app.router2.BrivaNorSettingArgsBundler
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.base.router.args.BrivaNorSettingActivityArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.exception.InitException

/**
 * Member zone setting activity, with an optional bundle for its arguments.
 */
@JvmOverloads
fun AppRouter.routeBrivaNorSetting(
    bundle: Bundle? = null
): RouteMeta {
    val args = BrivaNorSettingActivityArgs(bundle)
    val path = "com.torlanix.base.router.args.BrivaNorSettingActivity"
    // This check runs before the singleton is touched, so calling before init(context) throws
    // InitException and no router is created.
    if (!NyRouter.isInitialized) {
        throw InitException("NyRouter::Init::Invoke init(context) first!")
    }
    // Router singleton, created on first use
    val router = synchronized(NyRouter::class.java) {
        if (NyRouter.instance == null) {
            NyRouter.instance = NyRouter()
        }
        NyRouter.instance as NyRouter
    }
    val meta = NyRouter.build(router, path)
    // The arguments travel with the route through this bundler, not through the path.
    meta.withInfo(BrivaNorSettingArgsBundler(args))
    return meta
}
