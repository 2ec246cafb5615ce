/*
 * Registers PayLaterDeclarationFragmentSpec under PayLaterDeclarationFragment's fully qualified
 * class name each time a FragmentRouteRegistry invokes this object.
 */
package app.router2

import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.declaration.PayLaterDeclarationFragment
import routing.FragmentRouteRegistry

object PayLaterDeclarationFragmentRegistrar: (FragmentRouteRegistry) -> Unit {

    override operator fun invoke(registry: FragmentRouteRegistry) {
        registry.register(
            PayLaterDeclarationFragment::class.java.name,
            PayLaterDeclarationFragmentSpec
        )
    }
}
