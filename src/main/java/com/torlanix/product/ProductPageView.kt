package com.torlanix.product

/**
 * What the product page shows for its data: a load error (with the error code from the server),
 * a closed page, and the back-in-stock subscriptions of the signed-in member.
 */
interface ProductPageView {

    fun showSalePageError(resultEventString: String?)

    fun onClose()

    fun onSubscribedSkuIdsLoaded(subscribedSkuIdList: List<String>)
}
