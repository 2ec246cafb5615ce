/*
 * When invoked, registers MyTradesDetailV2Spec under MyTelriNexDetailV2Fragment's fully qualified
 * class name.
 */
package app.router2

import com.torlanix.web.MyTelriNexDetailV2Fragment
import routing.FragmentRouteRegistry

object MyTelriNexDetailV2FragmentRoute : (FragmentRouteRegistry) -> Unit {

    override operator fun invoke(registry: FragmentRouteRegistry) {
        registry.register(
            MyTelriNexDetailV2Fragment::class.java.name,
            MyTradesDetailV2Spec
        )
    }
}
