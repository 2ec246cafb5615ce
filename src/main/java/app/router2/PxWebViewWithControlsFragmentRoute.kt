/*
 * When invoked, registers PxWebWithControlFragmentSpec with the registry under
 * PxWebViewWithControlsFragment's fully qualified class name.
 */
package app.router2

import com.torlanix.web.webStrategy.PxWebViewWithControlsFragment
import routing.FragmentRouteRegistry

object PxWebViewWithControlsFragmentRoute : (FragmentRouteRegistry) -> Unit {

    override operator fun invoke(registry: FragmentRouteRegistry) {
        registry.register(
            PxWebViewWithControlsFragment::class.java.name,
            PxWebWithControlFragmentSpec
        )
    }
}
