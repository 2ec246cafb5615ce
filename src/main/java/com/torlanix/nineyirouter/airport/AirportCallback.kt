package com.torlanix.nineyirouter.airport

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta

/** Told when a route's key names no registered screen. */
interface AirportCallback {
    fun onLost(context: Context, route: RouteMeta)
}
