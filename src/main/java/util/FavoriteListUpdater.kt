package util

import android.content.Context
import app.favorite.FavoriteItem

/**
 * Keeps the sale page ids of the member's favourites on the device (shared preferences
 * "favorite_list", key "salePageIds"), replaced by the list handed in after a change. A null
 * context stores nothing.
 */
class FavoriteListUpdater(private val context: Context?) {

    fun update(items: List<FavoriteItem>) {
        val ids = items.mapNotNull { it.salePageId }.joinToString(",")
        context?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            ?.edit()
            ?.putString(KEY_SALE_PAGE_IDS, ids)
            ?.apply()
    }

    fun save(items: List<FavoriteItem>) = update(items)

    private companion object {
        const val PREFS = "favorite_list"
        const val KEY_SALE_PAGE_IDS = "salePageIds"
    }
}
