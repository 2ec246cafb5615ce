package yc

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.airport.AirportCallback

/** Logs a route whose key names no registered screen; the trip ends there. */
object DefaultAirportCallback : AirportCallback {
    override fun onLost(context: Context, route: RouteMeta) {
        NyRouterEngine.logger.log(message = "No route for ${route.route}")
    }
}
