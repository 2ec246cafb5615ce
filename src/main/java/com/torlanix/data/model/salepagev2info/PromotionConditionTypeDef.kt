package com.torlanix.data.model.salepagev2info

/**
 * What a sale page promotion asks of the buyer, by the server's type name: reach a total price,
 * reach a number of pieces, or buy a bundle; Unknown for anything else.
 */
enum class PromotionConditionTypeDef {
    TotalPrice,
    TotalQty,
    Bundle,
    Unknown;

    companion object {
        @JvmStatic
        fun from(value: String?): PromotionConditionTypeDef = values().firstOrNull { it.name == value } ?: Unknown
    }
}
