package com.torlanix.data.model.salepagev2info

/**
 * What a sale page promotion gives, by the server's type name: money off, a rate off or a free
 * gift; Unknown for anything else.
 */
enum class PromotionDiscountTypeDef {
    DiscountPrice,
    DiscountRate,
    FreeGift,
    Unknown;

    companion object {
        @JvmStatic
        fun from(value: String?): PromotionDiscountTypeDef = values().firstOrNull { it.name == value } ?: Unknown
    }
}
