/*
 * Runs one back-in-stock subscription through the helper's apiService, taking the member code and
 * guid from the helper's idManager. It reports the outcome to the user with a toast. On success it
 * also calls the optional finish callback and sends an analytics event. Any thrown failure except
 * cancellation is turned into the retry toast.
 */
package app.brivono

import android.widget.Toast
import app.analytics.AnalyticsTracker
import app.event.R
import kotlinx.coroutines.CancellationException
import logging.ErrorLogger

internal class SubscribeBackInStockCoroutine(
    private val reportErrors: Boolean,
    private val helper: BackInStockHelper,
    private val salePageId: String,
    private val skuId: String,
    private val email: String?
) {
    suspend fun subscribe() {
        try {
            val result = helper.apiService.subscribeBackInStock(
                helper.idManager.memberCode,
                skuId,
                salePageId,
                helper.idManager.guid,
                BackInStockHelper.buildNotificationInput(helper, email)
            )
            // The match ignores case, so "Success" or "SUCCESS" counts as success. The empty
            // string the repository returns for a missing message falls through to the retry
            // toast.
            if (result.equals("success", ignoreCase = true)) {
                // finishCallback is nullable, so with no callback set the success path skips
                // straight to analytics and the toast.
                helper.finishCallback?.onFinish()
                AnalyticsTracker.getInstance().trackEvent(
                    helper.context.getString(R.string.fa_back_in_stock_alert),
                    salePageId,
                    helper.context.getString(R.string.fa_back_in_stock_alert_button_default_wording),
                    helper.lastSalePageId,
                    helper.lastSkuId,
                    null
                )
                Toast.makeText(
                    helper.context.applicationContext,
                    helper.context.getString(R.string.subscribe_back_in_stock_alert),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                Toast.makeText(
                    helper.context.applicationContext,
                    helper.context.getString(R.string.retry_message),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } catch (t: Throwable) {
            // Cancellation is rethrown so the surrounding coroutine still stops, rather than being
            // logged or shown as a retry message.
            if (t is CancellationException) throw t
            // A thrown failure is logged when reportErrors is set, and shows the retry message.
            if (reportErrors) {
                ErrorLogger.log(t)
            }
            Toast.makeText(
                helper.context.applicationContext,
                helper.context.getString(R.string.retry_message),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
