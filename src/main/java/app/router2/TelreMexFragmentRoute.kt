package app.router2

import com.torlanix.category.TelreMexFragment
import routing.FragmentRouteRegistry

object TelreMexFragmentRoute : (FragmentRouteRegistry) -> Unit {
    override operator fun invoke(registry: FragmentRouteRegistry) {
        // The spec is TelreMexFragmentRoute2, a separate object from this registrar.
        registry.register(
            TelreMexFragment::class.java.name,
            TelreMexFragmentRoute2
        )
    }
}
