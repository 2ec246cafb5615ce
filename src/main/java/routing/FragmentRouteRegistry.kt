package routing

import route.RouteBuilder
import skuinfo.SkuProperties
import skuinfo.SkuQuantity
import yc.Route

/** Given to a registrar: pairs a screen class name with its route spec. */
class FragmentRouteRegistry(private val builder: RouteBuilder, val isActivity: Boolean) {
    fun register(className: String, spec: SkuProperties) {
        val anims = spec as? SkuQuantity
        builder.routes.add(
            Route(
                spec.getKey(), className, isActivity, spec.getPropertyNames(), spec.getArgsClass(),
                anims?.getMaxQuantity() ?: 0, anims?.getStockQuantity() ?: 0,
            )
        )
    }
}
