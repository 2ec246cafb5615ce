/*
 * When invoked, registers ShoppingCartActivityRoute under ShoppingCartActivity's fully qualified
 * class name.
 */
package app.router2

import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity
import routing.FragmentRouteRegistry

object ShoppingCartActivityRegistrar : (FragmentRouteRegistry) -> Unit {
    override operator fun invoke(registry: FragmentRouteRegistry) {
        registry.register(
            ShoppingCartActivity::class.java.name,
            ShoppingCartActivityRoute
        )
    }
}
