package com.torlanix.data.model.salepagev2info

/**
 * The kind of a sale page: a normal one, a hidden one (reached only by its code), or unknown.
 */
enum class SalePageKindDef {
    Normal,
    Hidden,
    Unknown;

    companion object {
        /** The kind whose name equals [value]; anything else is [Unknown]. */
        @JvmStatic
        fun from(value: String?): SalePageKindDef = values().firstOrNull { it.name == value } ?: Unknown
    }
}
