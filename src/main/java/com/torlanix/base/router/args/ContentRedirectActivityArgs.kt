package com.torlanix.base.router.args

import android.os.Bundle
import routeargs.RouteArgs
import java.util.Objects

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
