package app.modules

import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.nineyirouter.RouteMeta

/**
 * The module registry instance published through [ModuleRegistryHolder]: it knows which module
 * screen opens a link.
 */
interface AdvertisingIdProvider {
    /** The route of the module screen that handles [url]; null when no module handles it. */
    fun getActionHandler(url: String): RouteMeta?

    /** The module route that opens [url], as [getActionHandler] finds it. */
    fun findRoute(url: String): RouteMeta? = getActionHandler(url)

    /** The module route that opens [url], as [getActionHandler] finds it. */
    fun findHandler(url: String): RouteMeta? = getActionHandler(url)

    /** The route a tap on shop [shopId]'s layout banner [template] opens: the recommendation module's; null: none. */
    fun resolveClickAction(template: LayoutTemplateData, shopId: Int): RouteMeta? =
        ModuleRegistryHolder.recommendationProvider?.routeFor(template, shopId)
}
