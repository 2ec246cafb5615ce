package com.torlanix.product

import app.brivono.BackInStockHelper

/**
 * Runs once the back-in-stock alert of a page without SKU is removed: no SKU of the page is
 * subscribed any more, so the bottom button turns back to "alert me".
 */
class UnsubscribeBackInStockCallback(private val activity: ProductPageActivity) : BackInStockHelper.RemoveFinishCallback {
    override fun onFinish() {
        activity.onSubscribedSkuIdsLoaded(emptyList())
    }
}
