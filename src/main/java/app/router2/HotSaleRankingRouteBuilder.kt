/*
 * When invoked with a RouteBuilder, passes HotSaleRankingActivityRegistrar to the builder's
 * nyactivity.
 */
package app.router2

import route.RouteBuilder

object HotSaleRankingRouteBuilder : (RouteBuilder) -> Unit {

    override operator fun invoke(builder: RouteBuilder) {
        builder.nyactivity(HotSaleRankingActivityRegistrar)
    }
}
