package com.torlanix.base.router.args

import android.os.Bundle
import bundles.getArg
import bundles.putArg
import routeargs.RouteArgs
import java.util.Objects

/**
 * Route arguments for the product page: the sale page id, or for hidden pages the guid code,
 * the sale page kind, an optional point, and whether the visit is left untracked. The other
 * fields carry what the page reads on start: the source, the search text, and [nsk] and
 * [salePageTitle], under which it reads the hidden page's code and the kind (the guid and kind).
 */
class ProductPageActivityArgs(
    val salePageId: Int,
    val guid: String?,
    val kind: String?,
    val point: String? = null,
    val doNotTrack: Boolean = false,
    val isFromShoppingCart: Boolean = false,
    val navFrom: String? = null,
    val nsk: String? = guid,
    val salePageTitle: String? = kind
) : RouteArgs {
    override fun toBundle() = Bundle().also {
        Int::class.java.putArg(it, this.salePageId, "salePageId")
        String::class.java.putArg(it, this.guid, "guid")
        String::class.java.putArg(it, this.kind, "kind")
        String::class.java.putArg(it, this.point, "point")
        Boolean::class.java.putArg(it, this.doNotTrack, "doNotTrack")
        Boolean::class.java.putArg(it, this.isFromShoppingCart, "isFromShoppingCart")
        String::class.java.putArg(it, this.navFrom, "navFrom")
        String::class.java.putArg(it, this.nsk, "nsk")
        String::class.java.putArg(it, this.salePageTitle, "salePageTitle")
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductPageActivityArgs {
            val salePageId = bundle.getArg(Int::class.java, "salePageId")
            val guid = bundle.getArg(String::class.java, "guid")
            val kind = bundle.getArg(String::class.java, "kind")
            val point = bundle.getArg(String::class.java, "point")
            val doNotTrack = bundle.getArg(Boolean::class.java, "doNotTrack")
            val isFromShoppingCart = bundle.getArg(Boolean::class.java, "isFromShoppingCart")
            val navFrom = bundle.getArg(String::class.java, "navFrom")
            val nsk = bundle.getArg(String::class.java, "nsk")
            val salePageTitle = bundle.getArg(String::class.java, "salePageTitle")

            return ProductPageActivityArgs(
                salePageId = Objects.requireNonNull<Int>(salePageId, "salePageId"),
                guid = guid,
                kind = kind,
                point = point,
                doNotTrack = doNotTrack ?: false,
                isFromShoppingCart = isFromShoppingCart ?: false,
                navFrom = navFrom,
                nsk = nsk ?: guid,
                salePageTitle = salePageTitle ?: kind
            )
        }
    }
}
