package com.torlanix.base.router.args

import android.os.Bundle
import bundles.getArg
import bundles.putArg
import routeargs.RouteArgs
import java.util.Objects

/**
 * Route arguments for the quick checkout web page, opened at url (kept under extraUrl, as
 * QuickCheckoutObserver writes it).
 */
class QuickCheckoutWebFragmentArgs(
    val url: String
) : RouteArgs {
    override fun toBundle() = Bundle().also {
        String::class.java.putArg(it, this.url, "extraUrl")
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): QuickCheckoutWebFragmentArgs {
            val url = bundle.getArg(String::class.java, "extraUrl")

            return QuickCheckoutWebFragmentArgs(
                url = Objects.requireNonNull<String>(url, "url")
            )
        }
    }
}
