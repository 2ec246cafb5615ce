/*
 * Registers PayPromotionWebViewFragment with the route registry, pairing its descriptor with
 * PayPromotionWebFragmentSpec. It uses the "$this$nyfragment" tag, and RouteTableInitializer
 * passes it to register rather than registerActivity.
 */
package app.router2

import routing.FragmentRouteRegistry
import com.torlanix.product.deliverypayment.PayPromotionWebViewFragment

internal object PayPromotionWebViewFragmentRegistrar : (FragmentRouteRegistry) -> Unit {
    override fun invoke(registry: FragmentRouteRegistry) {
        registry.register(
            FragmentDescriptorFactory.create(registry, "\$this\$nyfragment", PayPromotionWebViewFragment::class.java, "com.torlanix.product.deliv\u2026Fragment::class.java.name"),
            PayPromotionWebFragmentSpec,
        )
    }
}
