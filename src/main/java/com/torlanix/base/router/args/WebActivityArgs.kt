package com.torlanix.base.router.args

import android.os.Bundle
import routeargs.RouteArgs
import java.util.Objects
import kotlin.jvm.JvmStatic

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

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebActivityArgs) return false

        if (this.key != other.key) return false
        if (this.bundle != other.bundle) return false

        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + bundle.hashCode()
        return result
    }

    override fun toString(): String {
        return "WebActivityArgs(key=$key, bundle=$bundle)"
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
