package com.torlanix.data.model.shoppingcart

/**
 * How a regular-order product is bought: as a regular (repeating) order or only once. [value] is
 * the number the SKU option carries and the cart request sends.
 */
enum class BuyTypeOption(val value: Int) {
    Regular(0),
    OnlyOnce(1);

    companion object {
        /**
         * The option whose value is [value]; null or an unknown number gives Regular.
         */
        @JvmStatic
        fun from(value: Int?): BuyTypeOption {
            return values().firstOrNull { it.value == value } ?: Regular
        }
    }
}
