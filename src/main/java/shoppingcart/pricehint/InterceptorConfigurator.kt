/*
 * Sets an interceptor holder's route filter to one that rejects every route.
 */
package shoppingcart.pricehint

import app.route.interceptor.InterceptorHolder

object InterceptorConfigurator : (InterceptorHolder) -> Unit {
    override fun invoke(holder: InterceptorHolder) {
        holder.config.routeFilter = AlwaysFalseRouteFilter
    }
}
