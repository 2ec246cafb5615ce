package com.torlanix.data.model.promotion.v3

/**
 * Promotion-engine condition / discount types, named by the server's type strings.
 */
enum class PromotionEngineTypeEnum {
    FreeGiftReachPriceWithAmount,
    RewardReachPriceWithPoint,
    RewardReachPriceWithRatePoint;

    companion object {
        /**
         * Matches [type] against the entry names exactly; null or any other text gives null.
         */
        @JvmStatic
        fun from(type: String?): PromotionEngineTypeEnum? {
            return values().firstOrNull { it.name == type }
        }
    }
}
