package com.torlanix.module.shoppingcart.ui.preview

/**
 * How the cart is previewed: the ordinary cart, or the cart of a retail store the member picks up
 * from.
 */
enum class ShoppingCartPreview {
    Normal,
    RetailStore;

    /** The name the cart stores for this preview type. */
    val value: String
        get() = name

    companion object {
        /** The entry named [type] (ignoring case); Normal for null or an unknown name. */
        @JvmStatic
        fun from(type: String?): ShoppingCartPreview =
            values().firstOrNull { it.name.equals(type, ignoreCase = true) } ?: Normal
    }
}
