package trace.salepage

import android.view.View
import app.favorite.FavoriteItem
import com.apollographql.apollo.api.Response
import com.torlanix.graphql.api.FavoriteListQuery
import com.torlanix.trace.TraceTelreMexFragment
import com.torlanix.trace.addItems

/**
 * Shows each favourites answer in the fragment's list; an answer without a list shows the empty
 * view instead.
 */
internal class TraceListCollector(private val fragment: TraceTelreMexFragment) {

    fun collect(response: Response<FavoriteListQuery.Data>) {
        val favorites = response.data?.favoriteList?.favorites
        if (favorites == null) {
            fragment.binding.traceSalepageEmptyView.visibility = View.VISIBLE
        } else {
            fragment.mAdapter.addItems(favorites.filterNotNull().map { FavoriteItem(it) })
        }
    }
}
