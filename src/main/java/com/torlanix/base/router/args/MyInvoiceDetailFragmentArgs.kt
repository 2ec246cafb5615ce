/*
 * Writes and reads the nullable invoice url under the single key "url", so a Bundle made by
 * toBundle is read back by fromBundle.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import bundles.getArg
import bundles.putArg
import routeargs.RouteArgs

/**
 * Route arguments for the invoice detail web page, opened at url.
 */
class MyInvoiceDetailFragmentArgs(
    val url: String?
) : RouteArgs {
    override fun toBundle() = Bundle().also {
        String::class.java.putArg(it, this.url, "url")
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): MyInvoiceDetailFragmentArgs {
            // An absent url stays null rather than failing.
            val url = bundle.getArg(String::class.java, "url")

            return MyInvoiceDetailFragmentArgs(
                url = url
            )
        }
    }
}
