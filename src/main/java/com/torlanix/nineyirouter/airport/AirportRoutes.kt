package com.torlanix.nineyirouter.airport

import yc.Route

/** The routes registered so far, as a route table hands them on. */
object AirportRoutes {
    val routes: Map<String, Route> get() = Airport.routes
}
