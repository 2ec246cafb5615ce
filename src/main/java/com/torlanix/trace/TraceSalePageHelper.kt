package com.torlanix.trace

import app.analytics.AnalyticsTracker
import app.api.DeleteTraceItemCoroutine
import app.api.InsertTraceSalePageItemCoroutine
import app.api.executeQuery
import app.event.AppContextHolder
import app.event.StringRes2
import app.favorite.FavoriteItem
import com.torlanix.graphql.api.FavoriteListQuery
import de.greenrobot.event.EventBus
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import settings.AppSettings

/**
 * The member's favourite sale pages: loads the list, adds and removes one favourite, telling the
 * rest of the app ("onTraceItemAddOrRemoveSuccess" on the event bus), and analytics about a removal.
 */
object TraceSalePageHelper {

    private val scope = MainScope()

    /** What a heart's tap asks: [salePageId] on or off the favourites, whatever screen it was on. */
    @JvmStatic
    fun setFavorite(salePageId: Int, isFavorite: Boolean, gaAction: String?) {
        scope.launch {
            if (isFavorite) addFavorite(salePageId) else removeToDeleteFavorite(gaAction.orEmpty(), salePageId, null)
        }
    }

    /** Adds the favourite [salePageId]. A failed request leaves the list as it was. */
    suspend fun addFavorite(salePageId: Int) {
        val added = try {
            withContext(Dispatchers.IO) {
                channelFlow {
                    InsertTraceSalePageItemCoroutine(AppSettings.getShopId().toString(), salePageId.toString())
                }.firstOrNull()
            } != null
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            false
        }
        if (added) {
            EventBus.getDefault().post("onTraceItemAddOrRemoveSuccess")
        }
    }

    /** The loaded favourites, in the server's order. */
    class TraceFavoriteList(val items: MutableList<FavoriteItem>)

    /** The member's favourites; null when the list couldn't be loaded. */
    suspend fun getTraceFavoriteList(): TraceFavoriteList? {
        return try {
            val response = withContext(Dispatchers.IO) {
                executeQuery(FavoriteListQuery(AppSettings.getShopId()))
            }
            response.data?.favoriteList?.favorites?.filterNotNull()
                ?.map { FavoriteItem(it) }
                ?.let { TraceFavoriteList(it.toMutableList()) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Removes the favourite [salePageId]; [gaAction] names how the member removed it (button or
     * swipe) in the analytics event. The favourite is one per sale page, so [saleProductSkuId]
     * doesn't change the request. A failed request leaves it on the server.
     */
    suspend fun removeToDeleteFavorite(gaAction: String, salePageId: Int?, saleProductSkuId: Int?) {
        salePageId ?: return
        val deleted = try {
            withContext(Dispatchers.IO) {
                DeleteTraceItemCoroutine(AppSettings.getShopId(), salePageId)
            }.isSuccessful
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            false
        }
        if (deleted) {
            EventBus.getDefault().post("onTraceItemAddOrRemoveSuccess")
            AnalyticsTracker.getInstance().trackEvent(
                AppContextHolder.getAppResources().getString(StringRes2.ga_data_category_favorite_trace),
                gaAction,
                salePageId.toString(),
            )
        }
    }
}
