package s2

import com.torlanix.router.PackageRouteAtlas
import routing.DependencyProvider
import routing.interceptor.RouteResolver

/** The checkout routes (shopping cart, pay-later declaration, quick checkout): RouteGroupInitializer. */
class SkuRouteAtlas : DependencyProvider() {
    override fun getUrlDeterminers(): List<RouteResolver<*>> = emptyList()

    override fun getTitleResId(): Int? = null

    override fun getRouteActions(): List<Any> = PackageRouteAtlas.collect("", "app.router2.RouteGroupInitializer")
}
