package com.torlanix.module.hotsale.router

import com.torlanix.nineyirouter.service.UrlDeterminer

/** The hot-sale module's resolvers for this shop's "/ref/{shopId}/..." links. */
object HotSaleRefRouteDeterminers {

    @JvmStatic
    fun urlDeterminers(): List<UrlDeterminer> = listOf(HotSaleRefUrlDeterminer)
}
