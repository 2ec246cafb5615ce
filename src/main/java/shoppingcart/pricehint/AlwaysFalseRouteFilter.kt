/*
 * Route filter that rejects every route meta it is given.
 */
package shoppingcart.pricehint

import com.torlanix.nineyirouter.RouteMeta

object AlwaysFalseRouteFilter : (RouteMeta) -> Boolean {
    override fun invoke(meta: RouteMeta): Boolean = false
}
