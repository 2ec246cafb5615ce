package com.torlanix.base.router.args

import android.os.Bundle
import bundles.getArg
import bundles.putArg
import routeargs.RouteArgs

/**
 * Route arguments for the shopping cart: the preview (cart) type, and the cart id the activity
 * sets on the login helper; a null id opens the cart in preview mode.
 */
class ShoppingCartActivityArgs @JvmOverloads constructor(
    val previewType: String?,
    @JvmField val cartId: String? = null
) : RouteArgs {
    override fun toBundle() = Bundle().also {
        String::class.java.putArg(it, this.previewType, "previewType")
        String::class.java.putArg(it, this.cartId, "cartId")
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ShoppingCartActivityArgs {
            val previewType = bundle.getArg(String::class.java, "previewType")
            val cartId = bundle.getArg(String::class.java, "cartId")

            return ShoppingCartActivityArgs(
                previewType = previewType,
                cartId = cartId
            )
        }
    }
}
