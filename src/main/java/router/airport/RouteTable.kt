/*
 * Receives route maps keyed by string, as filled by AirportRouteRegistrarLambda.
 */
package router.airport

import yc.Route as RouteEntry

interface RouteTable {

    fun registerRoutes(routes: Map<String, RouteEntry>)

}
