package com.torlanix.nineyirouter.interceptor

import com.torlanix.nineyirouter.airport.RouteInterceptor

/** An interceptor that Airport.init runs before every route's own interceptors. */
abstract class GlobalInterceptor : RouteInterceptor()
