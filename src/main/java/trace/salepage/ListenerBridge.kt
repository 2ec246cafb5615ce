/*
 * Passes every ViewHolder callback through to the adapter's listener unchanged, so view holders
 * reach that listener only via the adapter. Swipes are not routed through this bridge.
 */
package trace.salepage

import app.favorite.FavoriteItem

class ListenerBridge(val adapter: TraceSalePageAdapter) : ViewHolder.ViewHolderListener {

    override fun onEditStart() {
        adapter.mListener.onEditStart()
    }

    override fun onItemClick(favoriteItem: FavoriteItem, position: Int) {
        adapter.mListener.onItemClick(favoriteItem, position)
    }

    override fun onEmptyAction() {
        adapter.mListener.onEmptyAction()
    }

    override fun onRefresh() {
        adapter.mListener.onRefresh()
    }

    override fun onItemRemove(favorite: FavoriteItem, position: Int) {
        adapter.mListener.onItemRemove(favorite, position)
    }
}
