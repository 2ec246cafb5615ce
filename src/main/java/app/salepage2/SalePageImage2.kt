package app.salepage2

import com.torlanix.graphql.api.salePage.Android_salePageQuery

/**
 * One picture of a sale page from the GraphQL image list: its URL and the SKU property-name set it
 * belongs to (empty or null for main pictures).
 */
data class SalePageImage2(
    val picUrl: String?,
    val skuPropertyNameSet: String?,
) {
    constructor(image: Android_salePageQuery.ImageList) : this(
        picUrl = image.picUrl,
        skuPropertyNameSet = image.skuPropertyNameSet,
    )
}
