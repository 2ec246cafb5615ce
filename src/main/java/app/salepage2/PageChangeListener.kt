package app.salepage2

import com.torlanix.graphql.api.salePage.Android_salePageQuery

/**
 * One SKU option group of a major item (the GraphQL SkuList entry): its title and its options.
 * Null options are dropped; a null option list stays null.
 */
data class PageChangeListener(
    val title: String?,
    val propertyList: List<Property>?,
) {
    constructor(skuList: Android_salePageQuery.SkuList) : this(
        title = skuList.title,
        propertyList = skuList.propertyList?.mapNotNull { property ->
            property?.let { Property(it.name, it.propertyNameSet) }
        },
    )

    /** One option of a group: its name and the property-name set it selects. */
    data class Property(
        val name: String?,
        val propertyNameSet: String?,
    )
}
