/*
 * Registers AddressBookWebFragmentArgsRoute with the registry when invoked, keyed by
 * AddressBooksWebViewFragment's fully qualified class name.
 */
package app.router2

import com.torlanix.web.AddressBooksWebViewFragment
import routing.FragmentRouteRegistry

object AddressBooksWebViewFragmentRoute : (FragmentRouteRegistry) -> Unit {

    override operator fun invoke(registry: FragmentRouteRegistry) {
        registry.register(
            AddressBooksWebViewFragment::class.java.name,
            AddressBookWebFragmentArgsRoute
        )
    }
}
