package router

import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.nineyirouter.RouteMeta

/**
 * Turns the target of a CMS layout item (a banner or header picture) into the route it opens,
 * through the route resolvers registered for [LayoutTemplateData]; null when none matches.
 */
open class DefaultNavigationRouter {

    /** The route [data]'s target opens in the shop [shopId]'s app. */
    open fun getNavigator(data: LayoutTemplateData, shopId: Int): RouteMeta? = AppRouter.resolve(data)
}
