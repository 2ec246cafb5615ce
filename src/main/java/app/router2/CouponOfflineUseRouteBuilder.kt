/*
 * When invoked with a RouteBuilder, passes CouponOfflineUseActivityRegistrar to the builder's
 * nyactivity.
 */
package app.router2

import route.RouteBuilder

object CouponOfflineUseRouteBuilder : (RouteBuilder) -> Unit {

    override operator fun invoke(builder: RouteBuilder) {
        builder.nyactivity(CouponOfflineUseActivityRegistrar)
    }
}
