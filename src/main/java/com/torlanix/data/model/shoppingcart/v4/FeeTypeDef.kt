package com.torlanix.data.model.shoppingcart.v4

/**
 * How a shipping type's fee is billed, named by the server's FeeTypeDef string.
 */
enum class FeeTypeDef {
    WeightBilling;

    companion object {
        /**
         * Matches [type] against the entry names exactly; null or any other text gives null.
         */
        @JvmStatic
        fun from(type: String?): FeeTypeDef? {
            return values().firstOrNull { it.name == type }
        }
    }
}
