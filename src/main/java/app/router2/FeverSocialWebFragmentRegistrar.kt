/*
 * Registers FeverSocialWebFragmentArgsRoute with the registry when invoked, keyed by
 * FeverSocialWebFragment's fully qualified class name.
 */
package app.router2

import com.torlanix.web.FeverSocialWebFragment
import routing.FragmentRouteRegistry

object FeverSocialWebFragmentRegistrar : (FragmentRouteRegistry) -> Unit {
    override operator fun invoke(registry: FragmentRouteRegistry) {
        registry.register(
            FeverSocialWebFragment::class.java.name,
            FeverSocialWebFragmentArgsRoute
        )
    }
}
