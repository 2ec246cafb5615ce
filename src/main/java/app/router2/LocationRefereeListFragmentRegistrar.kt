/*
 * When invoked, registers LocationRefereeListFragmentRoute under LocationRefereeListFragment's
 * fully qualified class name.
 */
package app.router2

import com.torlanix.settings.referee.LocationRefereeListFragment
import routing.FragmentRouteRegistry

object LocationRefereeListFragmentRegistrar : (FragmentRouteRegistry) -> Unit {

    override operator fun invoke(registry: FragmentRouteRegistry) {
        registry.register(
            LocationRefereeListFragment::class.java.name,
            LocationRefereeListFragmentRoute
        )
    }
}
