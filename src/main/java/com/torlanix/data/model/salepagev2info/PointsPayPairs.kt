package com.torlanix.data.model.salepagev2info

import java.io.Serializable
import java.math.BigDecimal

/**
 * One points-pay choice of a sale page: its id, the points to pay and the money still paid.
 */
data class PointsPayPairs(
    val pointsPayId: Int = 0,
    val pairsPoints: Int = 0,
    val pairsPrice: BigDecimal? = null
) : Serializable
