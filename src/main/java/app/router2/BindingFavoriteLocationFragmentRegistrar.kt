/*
 * Registers BindingFavoriteLocationFragmentArgsRoute under BindingFavoriteLocationFragment's fully
 * qualified class name whenever a FragmentRouteRegistry invokes this object as a function.
 */
package app.router2

import com.torlanix.web.BindingFavoriteLocationFragment
import routing.FragmentRouteRegistry

object BindingFavoriteLocationFragmentRegistrar : (FragmentRouteRegistry) -> Unit {

    override operator fun invoke(registry: FragmentRouteRegistry) {
        registry.register(
            BindingFavoriteLocationFragment::class.java.name,
            BindingFavoriteLocationFragmentArgsRoute
        )
    }
}
