/*
 * Attaches LoginInterceptor info to a route, configured through InterceptorConfigurator.
 */
package shoppingcart.pricehint

import com.torlanix.base.router.LoginInterceptor

import router.RouteInfo

object LoginInterceptorRegistrar : (RouteInfo) -> Unit {
    override fun invoke(info: RouteInfo) {
        info.withInterceptInfo(LoginInterceptor::class, InterceptorConfigurator)
    }
}
