package ixdabex.popup

import storemodel.StoreStockItem

/**
 * The nearby stores (with their stock) to list in NearbyRetailStoreStocksPopup.
 */
data class StoreListEvent(val stores: List<StoreStockItem>)
