package com.torlanix.base.router.args

import android.os.Bundle
import bundles.getArg
import bundles.putArg
import routeargs.RouteArgs

/**
 * Route arguments for the member zone setting activity; sendToCartCode is passed on as a Bundle.
 */
class BrivaNorSettingActivityArgs(
    val sendToCartCode: android.os.Bundle?
) : RouteArgs {
    override fun toBundle() = Bundle().also {
        android.os.Bundle::class.java.putArg(it, this.sendToCartCode, "sendToCartCode")
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): BrivaNorSettingActivityArgs {
            val sendToCartCode = bundle.getArg(android.os.Bundle::class.java, "sendToCartCode")

            return BrivaNorSettingActivityArgs(
                sendToCartCode = sendToCartCode
            )
        }
    }
}
