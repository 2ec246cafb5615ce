package route

import routing.FragmentRouteRegistry
import yc.Route

/** Collects a package's routes: registrars add activity routes (nyactivity) or fragment routes (nyfragment). */
class RouteBuilder(val packageName: String) {
    val routes = ArrayList<Route>()

    fun nyactivity(registrar: (FragmentRouteRegistry) -> Unit) = registrar(FragmentRouteRegistry(this, true))

    fun nyfragment(registrar: (FragmentRouteRegistry) -> Unit) = registrar(FragmentRouteRegistry(this, false))

    fun registerActivity(registrar: (FragmentRouteRegistry) -> Unit) = nyactivity(registrar)

    fun register(registrar: (FragmentRouteRegistry) -> Unit) = nyfragment(registrar)
}
