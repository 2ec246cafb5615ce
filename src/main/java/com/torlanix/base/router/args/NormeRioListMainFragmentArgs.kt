/*
 * Round-trips a required category id and an optional sort value through a Bundle for the sale-page
 * list.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import bundles.getArg
import bundles.putArg
import routeargs.RouteArgs
import java.util.Objects

/**
 * Route arguments for the retail-store sale-page list: category id (under the key the list reads)
 * and sort order value.
 */
class NormeRioListMainFragmentArgs(
    val categoryId: Int,
    val categorySortValue: String?
) : RouteArgs {
    override fun toBundle() = Bundle().also {
        // The id goes under the key "com.torlanix.px.telremex.SelectedCategory", not "categoryId",
        // and fromBundle reads that same key back, so both strings must match.
        Int::class.java.putArg(it, this.categoryId, "com.torlanix.px.telremex.SelectedCategory")
        String::class.java.putArg(it, this.categorySortValue, "categorySortValue")
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): NormeRioListMainFragmentArgs {
            val categoryId = bundle.getArg(Int::class.java, "com.torlanix.px.telremex.SelectedCategory")
            val categorySortValue = bundle.getArg(String::class.java, "categorySortValue")

            // If the id is absent, the NullPointerException message says "categoryId", the
            // property name, not the Bundle key; a null sort value is kept as null.
            return NormeRioListMainFragmentArgs(
                categoryId = Objects.requireNonNull<Int>(categoryId, "categoryId"),
                categorySortValue = categorySortValue
            )
        }
    }
}
