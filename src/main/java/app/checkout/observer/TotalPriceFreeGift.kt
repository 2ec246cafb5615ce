/*
 * CartItem entry holding a ProductType, a matched flag, and condition and discount titles.
 */
package app.checkout.observer

import com.torlanix.module.shoppingcart.ui.quickcheckout.ProductType

data class TotalPriceFreeGift(
    val type: ProductType,
    val isMatched: Boolean,
    val conditionTitle: String,
    val discountTitle: String,
) : CartItem
