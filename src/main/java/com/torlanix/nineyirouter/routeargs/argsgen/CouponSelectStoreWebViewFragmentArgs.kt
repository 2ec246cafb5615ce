package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import bundles.getArg
import bundles.putArg
import routeargs.RouteArgs

/**
 * Route arguments for the store selection web page of a coupon: the coupon as JSON and the page url.
 */
class CouponSelectStoreWebViewFragmentArgs(
    val couponJson: String?,
    val url: String?
) : RouteArgs {
    override fun toBundle() = Bundle().also {
        String::class.java.putArg(it, this.couponJson, "couponJson")
        String::class.java.putArg(it, this.url, "url")
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): CouponSelectStoreWebViewFragmentArgs {
            val couponJson = bundle.getArg(String::class.java, "couponJson")
            val url = bundle.getArg(String::class.java, "url")

            return CouponSelectStoreWebViewFragmentArgs(
                couponJson = couponJson,
                url = url
            )
        }
    }
}
