/*
 * Registers the AirportRoutes route map into whichever RouteTable it is invoked with.
 */
package router.airport

import com.torlanix.nineyirouter.airport.AirportRoutes

internal object AirportRouteRegistrarLambda : (RouteTable) -> Unit {
    override fun invoke(p1: RouteTable) {
        p1.registerRoutes(AirportRoutes.routes)
    }
}
