/*
 * Round-trips six list settings through a Bundle, each under a key equal to its property name, and
 * toBundle and fromBundle use the same keys. hideshare, categoryId and listType are required when
 * read back, while mode, orderType and filterArgument may be null.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import bundles.getArg
import bundles.putArg
import routeargs.RouteArgs
import java.util.Objects

/**
 * Route arguments for the category sale-page list: whether sharing is hidden, the category id, its
 * type, the list mode, the sort order value and the filter it opens with.
 */
class TelreMexFragmentArgs(
    val hideshare: Boolean,
    val categoryId: Int,
    val listType: com.torlanix.base.utils.CategoryType,
    val mode: app.order.ListMode?,
    val orderType: String?,
    val filterArgument: com.torlanix.base.utils.SalePageProductFilterArgument? = null
) : RouteArgs {
    override fun toBundle() = Bundle().also {
        Boolean::class.java.putArg(it, this.hideshare, "hideshare")
        Int::class.java.putArg(it, this.categoryId, "categoryId")
        // listType, mode and filterArgument are written with their own class tokens, and
        // fromBundle must read each with the same class under the same key.
        com.torlanix.base.utils.CategoryType::class.java.putArg(it, this.listType, "listType")
        app.order.ListMode::class.java.putArg(it, this.mode, "mode")
        String::class.java.putArg(it, this.orderType, "orderType")
        com.torlanix.base.utils.SalePageProductFilterArgument::class.java.putArg(it, this.filterArgument, "filterArgument")
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): TelreMexFragmentArgs {
            val hideshare = bundle.getArg(Boolean::class.java, "hideshare")
            val categoryId = bundle.getArg(Int::class.java, "categoryId")
            val listType = bundle.getArg(com.torlanix.base.utils.CategoryType::class.java, "listType")
            // The mode is read as nullable and passed through unchecked, so a Bundle without it
            // gives a null list mode.
            val mode = bundle.getArg(app.order.ListMode::class.java, "mode")
            val orderType = bundle.getArg(String::class.java, "orderType")
            val filterArgument = bundle.getArg(com.torlanix.base.utils.SalePageProductFilterArgument::class.java, "filterArgument")

            // The required values are checked left to right, so a Bundle missing several of them
            // names the first of hideshare, categoryId and listType in the NullPointerException. A
            // missing filterArgument stays null, the same as the constructor's default.
            return TelreMexFragmentArgs(
                hideshare = Objects.requireNonNull<Boolean>(hideshare, "hideshare"),
                categoryId = Objects.requireNonNull<Int>(categoryId, "categoryId"),
                listType = Objects.requireNonNull<com.torlanix.base.utils.CategoryType>(listType, "listType"),
                mode = mode,
                orderType = orderType,
                filterArgument = filterArgument
            )
        }
    }
}
