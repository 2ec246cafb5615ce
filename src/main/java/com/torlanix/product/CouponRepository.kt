package com.torlanix.product

import com.torlanix.graphql.api.backinstock.Android_getBackInStockQuery

/**
 * Where the product page gets its data: the sale page itself (main, extra and real-time info in
 * one holder), the back-in-stock subscriptions for it, and the third-party parts (staff board
 * works and recommendations), each fetched only when asked for.
 */
interface CouponRepository {

    suspend fun querySalePage(shopId: Int, salePageId: String): SalePageDataHolder

    suspend fun queryBackInStockSubscribedBySalePageId(
        shopId: String,
        skuId: String
    ): List<Android_getBackInStockQuery.SkuList?>

    suspend fun querySalePageThirdPartyInfo(
        shopId: Int,
        salePageId: String,
        needIxroRix: Boolean,
        needAwoo: Boolean
    ): SalePageThirdPartyInfo
}
