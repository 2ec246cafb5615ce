package com.torlanix.module.shoppingcart.ui.quickcheckout

/**
 * Kind of a row in the quick checkout item list.
 */
enum class ProductType {
    /** A product bought in the cart. */
    Normal,

    /** A gift that comes with a product. */
    ProductGift,

    /** A gift for reaching a total price. */
    TotalFreeGift,
}
