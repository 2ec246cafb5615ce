package com.torlanix.product

/**
 * Runs once a back-in-stock alert for a page without SKU is set up: the page's SKU now counts as
 * subscribed, so the bottom button turns to "cancel alert".
 */
class SubscribeBackInStockCallback(private val activity: ProductPageActivity) : () -> Unit {
    override fun invoke() {
        val skuId = activity.salePageWrapper?.skuPropertySetList?.firstOrNull()?.SaleProductSKUId?.toString()
        activity.onSubscribedSkuIdsLoaded(listOfNotNull(skuId))
    }
}
