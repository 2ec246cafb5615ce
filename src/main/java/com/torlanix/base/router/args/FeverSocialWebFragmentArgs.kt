/*
 * Round-trips the nullable url through a Bundle, writing and reading the same "url" key, so the
 * two methods must change together.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import bundles.getArg
import bundles.putArg
import routeargs.RouteArgs

/**
 * Route arguments for the social web page, opened at url.
 */
class FeverSocialWebFragmentArgs(
    val url: String?
) : RouteArgs {
    override fun toBundle() = Bundle().also {
        String::class.java.putArg(it, this.url, "url")
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): FeverSocialWebFragmentArgs {
            // A missing url is not rejected; the arguments are built with null.
            val url = bundle.getArg(String::class.java, "url")

            return FeverSocialWebFragmentArgs(
                url = url
            )
        }
    }
}
