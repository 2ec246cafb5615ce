package app.salepage2

import com.torlanix.graphql.api.salePage.Android_salePageQuery
import java.math.BigDecimal

/**
 * One points-pay choice of a sale page: its id, the points to pay and the money still paid.
 */
data class PointsPayPair(
    val pointsPayId: Int?,
    val pairsPoints: Int?,
    val pairsPrice: BigDecimal?,
) {
    constructor(pair: Android_salePageQuery.PointsPayPairsList) : this(
        pointsPayId = pair.pointsPayId,
        pairsPoints = pair.pairsPoints,
        pairsPrice = pair.pairsPrice?.toString()?.let { BigDecimal(it) },
    )
}
