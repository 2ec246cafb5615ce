package com.torlanix.base.router.args

import android.os.Bundle
import bundles.getArg
import bundles.putArg
import routeargs.RouteArgs

/**
 * Route arguments for the trades list web page; url is null for the default list page.
 */
class MyTelriNexArgs @JvmOverloads constructor(
    val url: String? = null
) : RouteArgs {
    override fun toBundle() = Bundle().also {
        String::class.java.putArg(it, this.url, "url")
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): MyTelriNexArgs {
            val url = bundle.getArg(String::class.java, "url")

            return MyTelriNexArgs(
                url = url
            )
        }
    }
}
