/*
 * Promotion data copied from a GraphQL Promotion fragment. Java callers get @JvmField fields, and
 * the id and name are also exposed under the names promotionId and promotionName.
 */
package promotion.model

import datetime.ApiDateTime
import com.torlanix.graphql.api.fragment.Promotion

data class ShopCategoryPromotion(
    val id: Int,
    val name: String?,
    val description: String?,
    @JvmField val startTime: ApiDateTime?,
    @JvmField val endTime: ApiDateTime?,
    val conditionDiscountType: String?,
    val conditionType: String?,
    @JvmField val rules: List<String>
) {
    /** The id and name under the names the promotion banner reads. */
    @JvmField
    val promotionId: Int = id

    @JvmField
    val promotionName: String? = name

    /**
     * A null rules list from the fragment becomes an empty list, so rules is never null.
     */
    @Suppress("CyclomaticComplexMethod")
    constructor(bffPromotion: Promotion) : this(
        id = bffPromotion.id,
        name = bffPromotion.name,
        description = bffPromotion.description,
        startTime = bffPromotion.startTime,
        endTime = bffPromotion.endTime,
        conditionDiscountType = bffPromotion.promotionConditionDiscountType,
        conditionType = bffPromotion.promotionConditionType,
        rules = bffPromotion.rules?.toList() ?: emptyList()
    )
}
