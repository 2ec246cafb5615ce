package com.torlanix.product

import kotlinx.coroutines.CoroutineScope
import logging.ErrorLogger

/**
 * Checks a sold-out sale page without SKU against the member's back-in-stock alerts: when the
 * member has an alert on the page, its one SKU counts as subscribed, so the bottom button offers
 * to cancel the alert instead of setting one. Errors are reported only when the flag is true.
 */
class SoldOutCheckCoroutine(
    private val isErrorReportEnabled: Boolean,
    private val activity: ProductPageActivity,
    private val memberCode: String?,
    private val salePageId: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val subscribed = activity.salePageRepository
                .queryBackInStockSubscribedBySalePageId(memberCode.orEmpty(), salePageId)
            val skuId = activity.salePageWrapper?.skuPropertySetList?.firstOrNull()?.SaleProductSKUId?.toString()
            activity.onSubscribedSkuIdsLoaded(if (subscribed.isNotEmpty()) listOfNotNull(skuId) else emptyList())
        } catch (throwable: Throwable) {
            if (isErrorReportEnabled) {
                ErrorLogger.log(throwable)
            }
        }
    }
}
