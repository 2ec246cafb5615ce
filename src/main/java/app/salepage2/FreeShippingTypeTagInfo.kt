/*
 * Holds the free-shipping tag flag and the best tag text from the sale-page extra query, both
 * nullable.
 */
package app.salepage2

import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery

data class FreeShippingTypeTagInfo(
    val hasFreeShippingTypeTag: Boolean?,
    val bestFreeShippingTypeTag: String?,
) {
    /**
     * Copies both fields as they are, so a missing value stays null.
     */
    constructor(freeShippingTypeTag: Android_salePage_extraQuery.FreeShippingTypeTag) : this(
        hasFreeShippingTypeTag = freeShippingTypeTag.hasFreeShippingTypeTag,
        bestFreeShippingTypeTag = freeShippingTypeTag.bestFreeShippingTypeTag,
    )

    override fun toString(): String {
        return "FreeShippingTypeTag(hasFreeShippingTypeTag=$hasFreeShippingTypeTag, " +
            "bestFreeShippingTypeTag=$bestFreeShippingTypeTag)"
    }
}
