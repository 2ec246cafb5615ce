package com.torlanix.data.model.salepage

import com.torlanix.graphql.api.Android_nununiDataQuery
import java.math.BigDecimal

/**
 * The Nununi (awoo) data of a sale page: the tags of all its posts and its related products as
 * [SalePageShort]s. Null posts, tags and products are dropped.
 */
data class SalePageNununiData(
    val tags: List<Android_nununiDataQuery.Tag>,
    val productList: List<SalePageShort>,
) {
    constructor(nununiInfo: Android_nununiDataQuery.NununiInfo) : this(
        tags = nununiInfo.posts.orEmpty().filterNotNull().flatMap { it.tags.orEmpty().filterNotNull() },
        productList = nununiInfo.productInfo?.mockLinks.orEmpty().filterNotNull().map {
            SalePageShort(
                SalePageId = it.salePageId ?: 0,
                Title = it.title,
                PicList = it.picList?.toTypedArray(),
                Price = it.price?.toString()?.let { price -> BigDecimal(price) },
                SuggestPrice = it.suggestPrice?.toString()?.let { price -> BigDecimal(price) },
            )
        },
    )
}
