package yb

import com.torlanix.module.shoppingcart.ui.checksalepage.loyaltypoint.LoyaltyPointType
import java.math.BigDecimal

/**
 * One row of the cart's loyalty point section: which kind of row it is, its title, the points
 * used, left and usable, the price those points are worth, and whether redeeming is checked.
 */
data class LoyaltyPointItem(
    val type: LoyaltyPointType,
    val title: String = "",
    val usedPoint: BigDecimal = BigDecimal.ZERO,
    val remainingPoint: BigDecimal = BigDecimal.ZERO,
    val usablePoint: BigDecimal = BigDecimal.ZERO,
    val price: BigDecimal = BigDecimal.ZERO,
    val checked: Boolean = false
)
