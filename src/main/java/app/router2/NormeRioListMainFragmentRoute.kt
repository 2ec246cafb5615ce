package app.router2

import routing.FragmentRouteRegistry
import com.torlanix.px.telremex.NormeRioListMainFragment

//region NormeRioListMainFragment

val NormeRioListMainFragmentRoute: FragmentRouteRegistry.() -> Unit = {
    register(NormeRioListMainFragment::class.java.name, NormeRioListMainFragmentSpec)
}
