/*
 * Registers HotSaleRankingActivityRoute under HotSaleRankingActivity's fully qualified class name.
 * HotSaleRankingRouteBuilder passes this object to nyactivity.
 */
package app.router2

import com.torlanix.module.hotsale.HotSaleRankingActivity
import routing.FragmentRouteRegistry

object HotSaleRankingActivityRegistrar : (FragmentRouteRegistry) -> Unit {
    override operator fun invoke(registry: FragmentRouteRegistry) {
        registry.register(
            HotSaleRankingActivity::class.java.name,
            HotSaleRankingActivityRoute,
        )
    }
}
