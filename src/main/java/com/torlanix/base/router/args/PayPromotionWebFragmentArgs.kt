/*
 * Round-trips a required url and a required flag through a Bundle, under the keys "targetUrl" and
 * "fromVipContent".
 */
package com.torlanix.base.router.args

import android.os.Bundle
import bundles.getArg
import bundles.putArg
import routeargs.RouteArgs
import java.util.Objects

/**
 * Route arguments for the payment promotion web page: its url, and whether it is opened from VIP
 * content.
 */
class PayPromotionWebFragmentArgs(
    val targetUrl: String,
    val fromVipContent: Boolean
) : RouteArgs {
    override fun toBundle() = Bundle().also {
        String::class.java.putArg(it, this.targetUrl, "targetUrl")
        Boolean::class.java.putArg(it, this.fromVipContent, "fromVipContent")
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): PayPromotionWebFragmentArgs {
            val targetUrl = bundle.getArg(String::class.java, "targetUrl")
            // The flag is read as a nullable Boolean, so an absent value is not taken as false.
            val fromVipContent = bundle.getArg(Boolean::class.java, "fromVipContent")

            // The values are checked left to right, url first, so a Bundle missing both reports
            // "targetUrl" in the NullPointerException.
            return PayPromotionWebFragmentArgs(
                targetUrl = Objects.requireNonNull<String>(targetUrl, "targetUrl"),
                fromVipContent = Objects.requireNonNull<Boolean>(fromVipContent, "fromVipContent")
            )
        }
    }
}
