package com.torlanix.category

import com.torlanix.data.model.salepagev2info.SalePageWrapper

/**
 * Sale pages already loaded in this process, by sale page id, so add-to-cart buttons need not
 * load them again; a list that refreshes clears it so the pages are read fresh.
 */
object SalePageCache {

    @JvmField
    val items: MutableMap<Int, SalePageWrapper> = HashMap()
}
