package com.torlanix.module.hotsale.router

import android.content.Context
import app.fragment.UrlUtils
import app.router2.hotSaleRankingRoute
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import router.AppRouter

/** Links to the hot-sale ranking open the hot-sale ranking screen. */
object HotSaleUrlDeterminer : UrlDeterminer() {

    /**
     * The path ends at "/hotsale/ranking" or continues after a slash, and the match ignores case.
     */
    private val PATTERN = Regex(".*/hotsale/ranking(?:/.*|)", RegexOption.IGNORE_CASE)

    override fun matches(target: String): Boolean = UrlUtils.isMatch(target, PATTERN)

    override fun resolveRoute(target: String, context: Context): RouteMeta? = AppRouter.hotSaleRankingRoute()
}
