package ixdabex.popup

import storemodel.StoreStockItem

/**
 * The nearby-stock popup's store list to show: each store with its distance and stock count.
 */
data class StoreListEvent(val stores: List<StoreStockItem>)
