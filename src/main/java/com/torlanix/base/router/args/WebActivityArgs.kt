package com.torlanix.base.router.args

import android.os.Bundle
import routeargs.RouteArgs
import java.util.Objects

/**
 * Route arguments for WebViewContentActivity: the route key of the (web) fragment to host, such as
 * "com.torlanix.base.router.args.MyTelriNex", and the fragment's arguments, empty when omitted.
 */
class WebActivityArgs(
    val key: String,
    val bundle: Bundle = Bundle()
) : RouteArgs {

    override fun toBundle() = Bundle().also {
        it.putString("key", this.key)
        it.putBundle("bundle", this.bundle)
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): WebActivityArgs {
            val key = bundle.getString("key")
            // A missing fragment bundle reads as an empty one, as the constructor's default.
            val args = bundle.getBundle("bundle") ?: Bundle()

            return WebActivityArgs(
                key = Objects.requireNonNull<String>(key, "key"),
                bundle = args
            )
        }
    }
}
