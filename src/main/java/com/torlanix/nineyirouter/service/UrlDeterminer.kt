package com.torlanix.nineyirouter.service

import routing.interceptor.RouteResolver
import kotlin.reflect.KClass

/** A resolver for links: it matches a URL and builds the route that opens it in the app. */
abstract class UrlDeterminer : RouteResolver<String>() {
    override fun getTarget(): KClass<*> = String::class
}
