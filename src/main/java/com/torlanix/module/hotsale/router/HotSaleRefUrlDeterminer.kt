package com.torlanix.module.hotsale.router

import android.content.Context
import app.fragment.UrlUtils
import app.router2.hotSaleRankingRoute
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import router.AppRouter
import settings.AppSettings

/** This shop's ref links to the hot-sale ranking open the hot-sale ranking screen. */
object HotSaleRefUrlDeterminer : UrlDeterminer() {

    /**
     * Built once with the current shop ID, with or without "/v2/official" and a trailing slash,
     * e.g. "/ref/123/hotsaleranking/".
     */
    private val PATTERN = Regex(
        ".*(?:/v2/official|)/ref/${AppSettings.instance.getShopId()}/hotsaleranking/?",
        RegexOption.IGNORE_CASE
    )

    override fun matches(target: String): Boolean = UrlUtils.isMatch(target, PATTERN)

    override fun resolveRoute(target: String, context: Context): RouteMeta? = AppRouter.hotSaleRankingRoute()
}
