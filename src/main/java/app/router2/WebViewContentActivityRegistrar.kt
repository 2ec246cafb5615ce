/*
 * Registers WebViewContentActivityRoute under WebViewContentActivity's fully qualified class name
 * whenever a registry invokes it.
 */
package app.router2

import com.torlanix.web.WebViewContentActivity
import routing.FragmentRouteRegistry

object WebViewContentActivityRegistrar : (FragmentRouteRegistry) -> Unit {

    override operator fun invoke(registry: FragmentRouteRegistry) {
        registry.register(
            WebViewContentActivity::class.java.name,
            WebViewContentActivityRoute
        )
    }
}
