/*
 * Holds the sale page's more-info ids and text in non-null fields, built from an optional extra
 * query result.
 */
package app.salepage2

import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery

data class MoreInfoData(
    val salePageId: String,
    val saleProductId: Int,
    val saleProductTitle: String,
    val saleProductDescContent: String,
) {
    /**
     * A null info, or a null field inside it, falls back to an empty string, or to 0 for
     * saleProductId, so every property is always set.
     */
    constructor(info: Android_salePage_extraQuery.MoreInfo?) : this(
        salePageId = info?.salePageId ?: "",
        saleProductId = info?.saleProductId ?: 0,
        saleProductTitle = info?.saleProductTitle ?: "",
        saleProductDescContent = info?.saleProductDescContent ?: "",
    )

    override fun toString(): String {
        return "MoreInfo(salePageId=$salePageId, saleProductId=$saleProductId, " +
            "saleProductTitle=$saleProductTitle, saleProductDescContent=$saleProductDescContent)"
    }
}
