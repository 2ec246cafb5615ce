package com.torlanix.event

import java.math.BigDecimal

/**
 * A SKU chosen in the picker for a promotion's basket (posted on the EventBus instead of a cart
 * request): its id, quantity, property text, price and the sale page's title.
 */
data class BasketSkuEvent(
    val skuId: Int,
    val qty: Int,
    val propertyText: String,
    val price: BigDecimal,
    val title: String,
)
