package com.torlanix.module.hotsale.router

import com.torlanix.nineyirouter.service.UrlDeterminer

/** The hot-sale module's link resolvers. */
object HotSaleRouteDeterminers {

    @JvmStatic
    fun urlDeterminers(): List<UrlDeterminer> = listOf(HotSaleUrlDeterminer)
}
