package com.torlanix.data.model.shoppingcart.v4

/**
 * Kinds of cart promotion, named by the server's promotion type string; each opens its own
 * detail screen.
 */
enum class PromotionTypeDef {
    ReachQty,
    TotalPrice,
    TotalQty,
    TotalPriceFreeGift,
    PromotionEngine;

    companion object {
        /**
         * Matches [type] against the entry names exactly; null or any other text gives null.
         */
        @JvmStatic
        fun from(type: String?): PromotionTypeDef? {
            return values().firstOrNull { it.name == type }
        }
    }
}
