package router.airport

import com.torlanix.nineyirouter.airport.Airport
import com.torlanix.nineyirouter.airport.NavInflater
import yc.Route

/** Adds each destination of an inflated navigation resource to the route table, without interceptors. */
object DefaultInflateCallback : NavInflater.Callback {
    override fun onDestination(key: String, className: String, isActivity: Boolean) {
        (Airport.routes as HashMap<String, Route>)[key] = Route(key, className, isActivity, emptyList(), Any::class)
    }
}
