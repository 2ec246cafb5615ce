package com.torlanix.data.model.shoppingcart

/**
 * Extra options sent with an add-to-cart request: the buy type (a [BuyTypeOption] value), the
 * chosen gift's id (0 for none) and the most times the item may be bought.
 */
data class InsertItemOption(
    val buyType: Int = 0,
    val giftId: Int = 0,
    val maxBuyTimes: Int = 0,
)
