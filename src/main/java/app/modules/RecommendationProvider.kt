package app.modules

import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.nineyirouter.RouteMeta

/** Turns a recommended layout template (banner) of a shop into the route a tap on it opens; null: none. */
interface RecommendationProvider {
    fun routeFor(template: LayoutTemplateData, shopId: Int): RouteMeta?
}
