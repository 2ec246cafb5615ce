package com.torlanix.base.router

import app.navigation.AppRoutes
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.airport.Airport
import com.torlanix.nineyirouter.airport.RouteInterceptor
import router.callback.RouteCallback
import session.LoginStatus

/**
 * Guards the member routes: with no member logged in, the route stops and the login page opens,
 * carrying the route's key and arguments so that login can go on to it.
 */
class LoginInterceptor : RouteInterceptor() {
    override fun shouldIntercept(route: RouteMeta, predicate: (RouteMeta) -> Boolean): Boolean =
        !LoginStatus.instance.isLoggedIn && predicate(route)

    override fun intercept(route: RouteMeta, callback: RouteCallback) {
        val target = redirectRoute as? RouteMeta ?: route
        AppRoutes.loginRouteForFragment(target.route, target.args).navigate(Airport.context)
    }
}
