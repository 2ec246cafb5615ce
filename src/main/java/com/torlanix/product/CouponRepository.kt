package com.torlanix.product

import com.torlanix.graphql.api.backinstock.Android_getBackInStockQuery

/**
 * The product page's sale page source: the page with its extra and real-time data, the
 * third-party blocks (staff board works, nununi posts) and the back-in-stock subscriptions.
 * [SalePageRepo] queries the shop's GraphQL server for all of them.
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

/** The repository the product page creates: the GraphQL one. */
internal typealias CouponRepositoryImpl = SalePageRepo
