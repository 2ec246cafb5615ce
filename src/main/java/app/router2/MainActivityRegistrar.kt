package app.router2

import routing.FragmentRouteRegistry
import com.torlanix.MainActivity

/**
 * Registered through registerActivity in RouteTableInitializer. Pairs the MainActivity descriptor
 * with MainActivityRoute.
 */
internal object MainActivityRegistrar : (FragmentRouteRegistry) -> Unit {
    override fun invoke(registry: FragmentRouteRegistry) {
        // Activity registrars pass the "$this$nyactivity" tag, and fragment registrars pass
        // "$this$nyfragment".
        registry.register(
            FragmentDescriptorFactory.create(registry, "\$this\$nyactivity", MainActivity::class.java, "com.torlanix.MainActivity::class.java.name"),
            MainActivityRoute,
        )
    }
}
