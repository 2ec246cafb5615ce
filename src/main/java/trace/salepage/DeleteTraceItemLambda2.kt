/*
 * Removes one favorite item on the server and, when the response is successful, saves the fragment
 * adapter's items through FavoriteItemStore, shows the empty view if no items remain, posts an
 * EventBus event, and sends two analytics events. invoke launches the work in the given scope.
 * Only the delete request moves to Dispatchers.IO, and the steps after it resume in the scope's
 * own context. Any thrown error, including an unsuccessful response turned into an exception, is
 * caught and logged only when logOnError is set.
 */
package trace.salepage

import app.analytics.AnalyticsTracker
import app.api.DeleteTraceItemCoroutine
import app.event.StringRes2
import app.favorite.FavoriteItem
import android.view.View
import logging.ErrorLogger
import util.FavoriteListUpdater as FavoriteItemStore
import com.torlanix.trace.TraceTelreMexFragment
import de.greenrobot.event.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class DeleteTraceItemLambda2(
    private val scope: CoroutineScope,
    private val logOnError: Boolean,
    private val traceItem: FavoriteItem,
    private val fragment: TraceTelreMexFragment,
    private val trackingLabel: String,
) {
    operator fun invoke() {
        scope.launch {
            deleteTraceItemAction()
        }
    }

    private suspend fun deleteTraceItemAction() {
        try {
            // A null shopId or salePageId ends the action with no request, no UI change and no
            // log.
            val shopId = traceItem.shopId ?: return
            val salePageId = traceItem.salePageId ?: return

            val result = withContext(Dispatchers.IO) {
                DeleteTraceItemCoroutine(shopId, salePageId)
            }

            // The catch below also receives any error thrown inside this branch, so a failure
            // midway leaves the earlier steps done and skips the later ones.
            if (result.isSuccessful) {
                fragment.mAdapter.let {
                    FavoriteItemStore(fragment.activity).save(it.items)
                    if (it.items.isNullOrEmpty()) {
                        fragment.binding!!.traceSalepageEmptyView.visibility = View.VISIBLE
                    }

                    EventBus.getDefault()
                        .post(
                            "onTraceItemAddOrRemoveSuccess",
                        )
                    AnalyticsTracker.getInstance().trackEvent(
                        fragment.getString(StringRes2.ga_data_category_favorite_trace),
                        trackingLabel,
                        traceItem.salePageId.toString(),
                    )
                    AnalyticsTracker.getInstance().trackFavoriteRemoved(
                        traceItem.salePageId.toString(),
                        traceItem.title,
                        traceItem.price!!.toDouble(),
                        null,
                        traceItem.picUrl,
                    )
                }
            } else {
                throw IllegalStateException("Delete trace item failed: HTTP ${result.code()}")
            }
        } catch (t: Throwable) {
            // An unsuccessful result is thrown above. Thrown errors are logged only when
            // logOnError is set.
            if (logOnError) {
                ErrorLogger.log(t)
            }
        }
    }
}
