package loyalty

import java.math.BigDecimal

/**
 * The loyalty points the member may use on the cart: the points held, the most that may be used,
 * what they are worth, and whether they are used now.
 */
class LoyaltyPointData(
    val availablePoint: BigDecimal,
    val maxUsablePoint: BigDecimal,
    val discount: BigDecimal,
    val isUsed: Boolean
)
