package app.salepage2

import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery
import datetime.ApiDateTime

/**
 * A promotion a sale page takes part in: its period, whether the promotion engine runs it, the
 * region it targets, its id and name, and its condition and discount types.
 */
data class Promotion2(
    val startDateTime: ApiDateTime?,
    val endDateTime: ApiDateTime?,
    val isPromotionEngine: Boolean?,
    val targetRegionTypeDef: String?,
    val id: Int?,
    val name: String?,
    val typeDef: String?,
    val discountTypeDef: String?,
) {
    constructor(promotion: Android_salePage_extraQuery.Promotion) : this(
        startDateTime = promotion.startDateTime,
        endDateTime = promotion.endDateTime,
        isPromotionEngine = promotion.isPromotionEngine,
        targetRegionTypeDef = promotion.targetRegionTypeDef,
        id = promotion.id,
        name = promotion.name,
        typeDef = promotion.typeDef,
        discountTypeDef = promotion.discountTypeDef,
    )
}
