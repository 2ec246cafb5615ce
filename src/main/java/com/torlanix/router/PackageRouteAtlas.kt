package com.torlanix.router

import route.RouteBuilder
import routing.DependencyProvider
import routing.interceptor.RouteResolver

/**
 * The app's own routes: the route table app.router2.RouteTableInitializer, run against a
 * RouteBuilder for the package. The table names every screen class, so it is found by name, as
 * route interceptors are; a build that lacks it has no app routes.
 */
class PackageRouteAtlas(private val packageName: String) : DependencyProvider() {
    override fun getUrlDeterminers(): List<RouteResolver<*>> = listOf(app.router2.CmsPageUrlDeterminer)

    override fun getTitleResId(): Int? = null

    override fun getRouteActions(): List<Any> = collect(packageName, "app.router2.RouteTableInitializer")

    companion object {
        @Suppress("UNCHECKED_CAST")
        fun collect(packageName: String, table: String): List<Any> = RouteBuilder(packageName).apply {
            val initializer = try {
                Class.forName(table).getField("INSTANCE").get(null) as (RouteBuilder) -> Unit
            } catch (e: ClassNotFoundException) {
                null
            }
            initializer?.invoke(this)
        }.routes
    }
}
