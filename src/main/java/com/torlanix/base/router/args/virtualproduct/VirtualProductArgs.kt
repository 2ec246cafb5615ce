package com.torlanix.base.router.args.virtualproduct

import android.os.Bundle
import bundles.getArg
import bundles.putArg
import routeargs.RouteArgs
import java.io.Serializable
import java.util.Objects

/**
 * Route arguments for the virtual-product web page: which list or description page to open.
 */
class VirtualProductArgs(
    val type: Page
) : RouteArgs {

    /**
     * A virtual-product page: its path under the shop host and its "type" query value. The list
     * and description enums are its entries.
     */
    interface Page : Serializable {
        val redirectPath: String
        val parameter: String
    }

    override fun toBundle() = Bundle().also {
        Page::class.java.putArg(it, this.type, "type")
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): VirtualProductArgs {
            val type = bundle.getArg(Page::class.java, "type")

            return VirtualProductArgs(
                type = Objects.requireNonNull<Page>(type, "type")
            )
        }
    }
}
