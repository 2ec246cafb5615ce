package app.salepage2

import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery
import datetime.ApiDateTime

/**
 * A promotion a sale page takes part in: its period, whether the promotion engine runs it and the
 * region it targets.
 */
data class Promotion2(
    val startDateTime: ApiDateTime?,
    val endDateTime: ApiDateTime?,
    val isPromotionEngine: Boolean?,
    val targetRegionTypeDef: String?,
) {
    constructor(promotion: Android_salePage_extraQuery.Promotion) : this(
        startDateTime = promotion.startDateTime,
        endDateTime = promotion.endDateTime,
        isPromotionEngine = promotion.isPromotionEngine,
        targetRegionTypeDef = promotion.targetRegionTypeDef,
    )
}
