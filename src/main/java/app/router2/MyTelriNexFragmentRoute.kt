package app.router2

import com.torlanix.web.MyTelriNexFragment
import routing.FragmentRouteRegistry

object MyTelriNexFragmentRoute : (FragmentRouteRegistry) -> Unit {

    override operator fun invoke(registry: FragmentRouteRegistry) {
        // MyTelriNexSpec is looked up by MyTelriNexFragment's fully qualified class name.
        registry.register(
            MyTelriNexFragment::class.java.name,
            MyTelriNexSpec
        )
    }
}
