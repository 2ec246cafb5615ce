package com.torlanix.base.utils

import java.io.Serializable

/**
 * Filter a sale-page list is opened with: price range (as typed, empty for no bound), one pay type,
 * one shipping type and whether sold-out pages are shown. The defaults mean no filter.
 */
data class SalePageProductFilterArgument(
    val minPrice: String = "",
    val maxPrice: String = "",
    val payType: String = "",
    val shippingType: String = "",
    val showSoldOut: Boolean = true,
) : Serializable
