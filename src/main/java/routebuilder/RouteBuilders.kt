package routebuilder

import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta

/** The route registered under [key] on the app's router. */
fun createRoute(key: String): RouteMeta = NyRouter.createRoute(key)
