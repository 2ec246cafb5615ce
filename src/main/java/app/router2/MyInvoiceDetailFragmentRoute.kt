/*
 * Registers MyInvoiceDetailFragmentSpec with the registry, keyed by MyInvoiceDetailFragment's
 * fully qualified class name.
 */
package app.router2

import com.torlanix.web.MyInvoiceDetailFragment
import routing.FragmentRouteRegistry

object MyInvoiceDetailFragmentRoute : (FragmentRouteRegistry) -> Unit {

    override operator fun invoke(registry: FragmentRouteRegistry) {
        registry.register(
            MyInvoiceDetailFragment::class.java.name,
            MyInvoiceDetailFragmentSpec
        )
    }
}
