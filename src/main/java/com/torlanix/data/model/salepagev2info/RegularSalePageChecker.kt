package com.torlanix.data.model.salepagev2info

/**
 * Tells whether a sale page is a regular-order page: its first major item ships with shipping
 * type 7.
 */
object RegularSalePageChecker {
    private const val REGULAR_ORDER_SHIPPING_TYPE = 7

    @JvmStatic
    fun isRegularOrderSalePage(majorList: List<MajorList?>?): Boolean =
        majorList?.firstOrNull()?.ShippingTypeDef == REGULAR_ORDER_SHIPPING_TYPE
}
