/*
 * Launches a coroutine in the receiver scope that builds a short link to the sale page and opens a
 * calendar edit screen with that link, the given wrapper and the text. Any error is logged only
 * when the reporting flag is set, and the loading dialog is dismissed in every case.
 */
package com.torlanix.product

import com.torlanix.data.model.salepagev2info.SalePageWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import sharelink.ShareLinkBuilder
import sharelink.ShareLinkType
import logging.ErrorLogger
import dynamiclink.DynamicLinkMetaTagParameters
import dynamiclink.DynamicLinkParameters
import dynamiclink.ShortLinkService

internal fun CoroutineScope.launchSalePageCalendarEvent(
    isCoroutineExceptionHandlerReportEnabled: Boolean,
    activity: ProductPageActivity,
    salePageWrapper: SalePageWrapper,
    text: String
) {

    launch {
        try {
            // generate deep link url
            val dynamicLink = ShareLinkBuilder()
                .build(ShareLinkType.SalePage, activity.salePageId.toString())
            val metaTag = DynamicLinkMetaTagParameters(
                null,
                activity.url,
                activity.salePageWrapper?.title
            )
            val dynamicLinkParameters =
                DynamicLinkParameters(dynamicLink, null, metaTag)

            val shortLink = ShortLinkService.createShortLink(dynamicLinkParameters)
            // The short link has to exist first because it is passed into the calendar event.
            activity.openCalendarEvent("android.intent.action.EDIT", salePageWrapper, text, shortLink)
        } catch (throwable: Throwable) {
            if (isCoroutineExceptionHandlerReportEnabled) {
                ErrorLogger.log(throwable)
            }
        } finally {
            activity.loadingDialog.dismiss()
        }
    }
}
