package com.torlanix.data.model.salepagev2info

/**
 * The product type of a sale page's major item; only virtual products are told apart.
 */
enum class ProductTypeDef {
    Virtual;

    companion object {
        /** The type whose name matches [value] ignoring case, or null. */
        @JvmStatic
        fun from(value: String?): ProductTypeDef? = values().firstOrNull { it.name.equals(value, ignoreCase = true) }
    }
}
