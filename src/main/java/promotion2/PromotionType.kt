/*
 * Maps a promotion engine type string to one of two promotion kinds.
 */
package promotion2

import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum

enum class PromotionType {
    Discount, RewardPoint;

    companion object {

        @JvmStatic
        fun fromPromotionEngineType(value: String?) = when (PromotionEngineTypeEnum.from(value)) {
            PromotionEngineTypeEnum.RewardReachPriceWithPoint,
            PromotionEngineTypeEnum.RewardReachPriceWithRatePoint -> RewardPoint
            null -> null
            else -> Discount
        }
    }
}
