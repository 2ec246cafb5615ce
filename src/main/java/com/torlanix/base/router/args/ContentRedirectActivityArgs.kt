package com.torlanix.base.router.args

import android.os.Bundle
import routeargs.RouteArgs
import java.util.Objects
import kotlin.jvm.JvmStatic

/**
 * Route arguments for ContentFragmentHolderActivity: the route key of the fragment to host and the
 * fragment's arguments. The keys "key" and "bundle" are the extras RouteMeta.navigate writes when it
 * opens a fragment route inside the holder.
 */
class ContentRedirectActivityArgs(
    val key: String,
    val bundle: Bundle
) : RouteArgs {

    override fun toBundle() = Bundle().also {
        it.putString("key", this.key)
        it.putBundle("bundle", this.bundle)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentRedirectActivityArgs) return false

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
        return "ContentRedirectActivityArgs(key=$key, bundle=$bundle)"
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ContentRedirectActivityArgs {
            val key = bundle.getString("key")
            val args = bundle.getBundle("bundle")

            return ContentRedirectActivityArgs(
                key = Objects.requireNonNull<String>(key, "key"),
                bundle = Objects.requireNonNull<Bundle>(args, "bundle")
            )
        }
    }
}
