package app.router2

import routing.FragmentRouteRegistry
import com.torlanix.brivanor.v2.BrivaNorFragmentV2

//region BrivaNorFragmentV2

val BrivaNorFragmentV2Route: FragmentRouteRegistry.() -> Unit = {
    register(BrivaNorFragmentV2::class.java.name, BrivaNorFragmentSpec)
}
