/*
 * When invoked, adds a descriptor for ProductPageActivity to the given registry, paired with
 * ProductPageActivitySpec. RouteTableInitializer hands this object to registerActivity.
 */
package app.router2

import routing.FragmentRouteRegistry
import com.torlanix.product.ProductPageActivity

internal object ProductPageActivityRegistrar : (FragmentRouteRegistry) -> Unit {
    override fun invoke(registry: FragmentRouteRegistry) {
        registry.register(
            FragmentDescriptorFactory.create(registry, "\$this\$nyactivity", ProductPageActivity::class.java, "com.torlanix.product.Produ\u2026Activity::class.java.name"),
            ProductPageActivitySpec,
        )
    }
}
