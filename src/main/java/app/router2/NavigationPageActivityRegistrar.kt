/*
 * When invoked with the route registry, registers a descriptor for NavigationPageActivity paired
 * with NavigationPageActivitySpec. RouteTableInitializer passes this object to registerActivity.
 */
package app.router2

import routing.FragmentRouteRegistry
import com.torlanix.navigationpage.NavigationPageActivity

internal object NavigationPageActivityRegistrar : (FragmentRouteRegistry) -> Unit {
    override fun invoke(registry: FragmentRouteRegistry) {
        registry.register(
            FragmentDescriptorFactory.create(registry, "\$this\$nyactivity", NavigationPageActivity::class.java, "com.torlanix.navigationpag\u2026Activity::class.java.name"),
            NavigationPageActivitySpec,
        )
    }
}
