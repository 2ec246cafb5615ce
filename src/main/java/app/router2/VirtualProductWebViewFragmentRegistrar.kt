/*
 * Registers VirtualProductWebViewFragment with the route registry, pairing the descriptor from
 * FragmentDescriptorFactory with VirtualProductArgsRoute. RouteTableInitializer passes this object
 * to register.
 */
package app.router2

import routing.FragmentRouteRegistry
import com.torlanix.brivanor.v2.virtualproduct.VirtualProductWebViewFragment

internal object VirtualProductWebViewFragmentRegistrar : (FragmentRouteRegistry) -> Unit {
    override fun invoke(registry: FragmentRouteRegistry) {
        registry.register(
            FragmentDescriptorFactory.create(registry, "\$this\$nyfragment", VirtualProductWebViewFragment::class.java, "com.torlanix.brivanor.v2\u2026Fragment::class.java.name"),
            VirtualProductArgsRoute,
        )
    }
}
