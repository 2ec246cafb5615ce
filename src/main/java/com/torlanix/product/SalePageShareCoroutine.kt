package com.torlanix.product

import android.content.Intent
import android.view.View
import app.R
import dynamiclink.DynamicLinkMetaTagParameters
import dynamiclink.DynamicLinkParameters
import dynamiclink.DynamicLinkSocialParameters
import dynamiclink.ShortLinkService
import kotlinx.coroutines.CoroutineScope
import logging.ErrorLogger
import shareinfo.ShareInfo
import sharelink.ShareLinkBuilder
import sharelink.ShareLinkType

/**
 * Shares the sale page from its share menu: makes a short link to the page (tagged as an app
 * share) and opens the system share sheet with the page's title and the link. The loading bar the
 * share button showed is hidden on every outcome; errors are reported only when the flag is true.
 */
class SalePageShareCoroutine(
    private val isErrorReportEnabled: Boolean,
    private val shareInfo: ShareInfo,
    private val activity: ProductPageActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val salePage = shareInfo as ShareInfo.SalePage
            val salePageId = salePage.salePageId.toString()
            val dynamicLink = ShareLinkBuilder().build(ShareLinkType.SalePage, salePageId)
            val social = DynamicLinkSocialParameters(
                activity.getString(R.string.fa_utm_app_sharing),
                null,
                activity.getString(R.string.fa_sale_page) + "[-" + salePageId + "]"
            )
            val metaTag = DynamicLinkMetaTagParameters(null, activity.url, salePage.title)
            val shortLink = ShortLinkService.createShortLink(DynamicLinkParameters(dynamicLink, social, metaTag))
            val text = listOfNotNull(salePage.title, shortLink).joinToString("\n")
            val intent = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text)
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)))
        } catch (throwable: Throwable) {
            if (isErrorReportEnabled) {
                ErrorLogger.log(throwable)
            }
        } finally {
            activity.findViewById<View>(R.id.product_progressbar).visibility = View.GONE
        }
    }
}
