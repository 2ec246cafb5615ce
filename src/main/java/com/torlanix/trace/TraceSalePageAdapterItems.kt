package com.torlanix.trace

import app.favorite.FavoriteItem
import trace.salepage.TraceSalePageAdapter

/**
 * Puts a freshly loaded favourites list into the adapter. The list screen loads the whole list on
 * every start, so the loaded items take the place of the ones shown before instead of repeating
 * them.
 */
fun TraceSalePageAdapter.addItems(items: List<FavoriteItem>) {
    this.items.clear()
    this.items.addAll(items)
    notifyDataSetChanged()
}
