/*
 * Round-trips a required url through a Bundle under "url"; the @JvmField exposes url to Java as a
 * plain field.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import bundles.getArg
import bundles.putArg
import routeargs.RouteArgs
import java.util.Objects

/**
 * Route arguments for the trade detail web page, opened at url.
 */
class MyTradesDetailFragmentArgs(
    @JvmField val url: String
) : RouteArgs {
    override fun toBundle() = Bundle().also {
        String::class.java.putArg(it, this.url, "url")
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): MyTradesDetailFragmentArgs {
            val url = bundle.getArg(String::class.java, "url")

            // A null url from the Bundle makes requireNonNull throw a NullPointerException with
            // message "url" instead of building arguments.
            return MyTradesDetailFragmentArgs(
                url = Objects.requireNonNull<String>(url, "url")
            )
        }
    }
}
