package com.torlanix.base.router.args

import android.os.Bundle
import bundles.getArg
import bundles.putArg
import routeargs.RouteArgs

/**
 * Route arguments for the ask-a-question web page; a null url uses the default page and a null tab
 * opens tab "0".
 */
class QuestionInsertFragmentArgs @JvmOverloads constructor(
    val url: String? = null,
    val tab: String? = null
) : RouteArgs {
    override fun toBundle() = Bundle().also {
        String::class.java.putArg(it, this.url, "url")
        String::class.java.putArg(it, this.tab, "tab")
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): QuestionInsertFragmentArgs {
            val url = bundle.getArg(String::class.java, "url")
            val tab = bundle.getArg(String::class.java, "tab")

            return QuestionInsertFragmentArgs(
                url = url,
                tab = tab
            )
        }
    }
}
