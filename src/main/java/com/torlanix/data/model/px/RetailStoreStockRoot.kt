package com.torlanix.data.model.px

import com.torlanix.data.model.apiresponse.ReturnCode
import storemodel.StoreStockItem

/** The reply to the sale page's stock per retail store: one entry per store, nearest first. */
class RetailStoreStockRoot : ReturnCode() {
    @JvmField
    var Data: List<StoreStockItem>? = null
}
