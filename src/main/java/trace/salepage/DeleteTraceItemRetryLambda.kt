/*
 * Sends a delete request for one favorite item from a coroutine and, on success, updates the
 * fragment's list, empty view, EventBus listeners and analytics. The steps match
 * DeleteTraceItemLambda, except that the screen argument fills the action slot of trackEvent. Only
 * the request is moved to Dispatchers.IO, and everything after it runs in the scope's own context.
 * A null shopId or salePageId quietly ends the job. Exceptions and non-2xx replies reach
 * onFailure, which logs them only when logErrors is true.
 */
package trace.salepage

import app.analytics.AnalyticsTracker
import android.view.View
import app.api.DeleteTraceItemCoroutine
import com.torlanix.trace.TraceTelreMexFragment
import de.greenrobot.event.EventBus
import app.favorite.FavoriteItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.ErrorLogger
import res.StringRes
import retrofit2.Response
import util.FavoriteListUpdater

internal class DeleteTraceItemRetryLambda(
    private val scope: CoroutineScope,
    private val logErrors: Boolean,
    private val item: FavoriteItem,
    private val fragment: TraceTelreMexFragment,
    private val screen: String,
) {

    fun start() {
        scope.launch {
            runCatching {
                // return@launch exits the launched coroutine, skipping the request and onFailure
                // alike.
                val shopId = item.shopId ?: return@launch
                val salePageId = item.salePageId ?: return@launch

                val response: Response<*> = withContext(Dispatchers.IO) {
                    DeleteTraceItemCoroutine(shopId, salePageId)
                }
                // An unsuccessful HTTP status is thrown below so that it reaches onFailure.
                if (response.isSuccessful) {
                    val favoriteItems = fragment.mAdapter.items
                    FavoriteListUpdater(fragment.activity).update(favoriteItems)
                    if (favoriteItems.isEmpty()) {
                        // If binding is null, the !! throws inside runCatching, and the remaining
                        // success steps are skipped.
                        fragment.binding!!.traceSalepageEmptyView.visibility = View.VISIBLE
                    }
                    // Subscribers receive this plain string as the event object, so they must
                    // match it by value.
                    EventBus.getDefault().post("onTraceItemAddOrRemoveSuccess")
                    AnalyticsTracker.getInstance()
                        .trackEvent(
                            fragment.getString(StringRes.ga_data_category_favorite_trace),
                            screen,
                            item.salePageId.toString())
                    AnalyticsTracker.getInstance()
                        .trackProduct(
                            item.salePageId.toString(),
                            item.title,
                            item.price!!.toDouble(),
                            null,
                            item.picUrl)
                } else {
                    // Turning the failed status into an exception lets one handler cover both
                    // network errors and HTTP errors.
                    throw IllegalStateException("Delete trace item failed: HTTP ${response.code()}")
                }
            }.onFailure {
                if (logErrors) {
                    ErrorLogger.log(it)
                }
            }
        }
    }

}
