/*
 * Copies BrivaNorSettingActivityArgs into route extras. Each invocation builds a fresh Bundle,
 * stores sendToCartCode under the key "sendToCartCode" and passes the Bundle to RouteInfo.extras.
 */
package app.router2

import android.os.Bundle
import bundles.putArg
import com.torlanix.base.router.args.BrivaNorSettingActivityArgs
import router.RouteInfo

class BrivaNorSettingArgsBundler(
    val args: BrivaNorSettingActivityArgs
) : (RouteInfo) -> Unit {

    override fun invoke(routeInfo: RouteInfo) {
        val bundle = Bundle()
        Bundle::class.java.putArg(bundle, args.sendToCartCode, "sendToCartCode")
        routeInfo.extras(bundle)
    }
}
