/*
 * Reacts to a dialog button press on the product page according to the integer type given at
 * construction: 0 reloads the sale page, 1 to 3 close the activity, and any other value shares the
 * sale page. Sharing shows the activity's loading dialog, builds a link from the sale page id, URL
 * and title, shortens it and passes it to the SDK, all inside the activity's lifecycle scope.
 */
package com.torlanix.product

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import dynamiclink.DynamicLinkMetaTagParameters
import dynamiclink.DynamicLinkParameters
import dynamiclink.DynamicLinkSocialParameters
import dynamiclink.ShortLinkService
import sharelink.ShareLinkBuilder
import sharelink.ShareLinkType
import share.SdkInstance
import logging.ErrorLogger
import core.StringResources

class ProductPageDialogClickListener(
    private val activity: ProductPageActivity,
    private val type: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            0 -> {
                activity.loadSalePageByKind()
            }

            1 -> {
                activity.finish()
            }

            2 -> {
                activity.finish()
            }

            3 -> {
                activity.finish()
            }

            else -> {
                // Shown before the coroutine starts; the finally block below is what dismisses it.
                activity.loadingDialog.show(
                    activity.supportFragmentManager, ""
                )
                activity.lifecycleScope.launch {
                    // errors of this share are swallowed without being reported
                    val isErrorReportEnabled = false
                    try {
                        val salePageId = activity.salePageId.toString()
                        val dynamicLink = ShareLinkBuilder()
                            .build(ShareLinkType.SalePageShareFb, salePageId)
                        // The third value tags the campaign with the sale page id, so an id of 42
                        // makes it end with "[-42]".
                        val social = DynamicLinkSocialParameters(
                            activity.getString(StringResources.fa_utm_app_sharing),
                            activity.getString(StringResources.fa_utm_fb_sharing),
                            activity.getString(StringResources.fa_sale_page) + "[-" + activity.salePageId + "]",
                            null,
                            null
                        )
                        val metaTag = DynamicLinkMetaTagParameters(
                            null,
                            activity.url,
                            activity.salePageWrapper?.title
                        )
                        val parameters = DynamicLinkParameters(dynamicLink, social, metaTag)

                        val shortLink = ShortLinkService.createShortLink(parameters)
                        SdkInstance.getInstance().shareLink(activity, shortLink)
                    } catch (cancellation: CancellationException) {
                        // Rethrown so that cancelling the lifecycle scope still stops the
                        // coroutine instead of being caught as an ordinary error.
                        throw cancellation
                    } catch (throwable: Throwable) {
                        if (isErrorReportEnabled) {
                            ErrorLogger.log(throwable)
                        }
                    } finally {
                        // Runs on success, failure and cancellation alike, so the loading dialog
                        // does not stay on screen.
                        activity.loadingDialog.dismiss()
                    }
                }
                // Set right after launching, before the share completes, so it is true even when
                // the share later fails.
                activity.sharedToFacebook = true
            }
        }
    }

}
