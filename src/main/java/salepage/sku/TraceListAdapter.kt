package salepage.sku

import java.math.BigDecimal

/**
 * One way to pay for the sale page with points plus money: the title shown for it, the pair's id,
 * the points it takes, and the money amount that goes with those points.
 */
data class TraceListAdapter(
    val title: String,
    val pointsPayId: Int,
    val points: Int,
    val offsetAmount: BigDecimal
)
