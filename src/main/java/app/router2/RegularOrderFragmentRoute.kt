package app.router2

import routing.FragmentRouteRegistry
import com.torlanix.web.RegularOrderFragment

//region RegularOrderFragment

val RegularOrderFragmentRoute: FragmentRouteRegistry.() -> Unit = {
    register(RegularOrderFragment::class.java.name, RegularOrderFragmentRoute2)
}
