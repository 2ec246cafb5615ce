package app.router2

import routing.FragmentRouteRegistry
import com.torlanix.o2oshop.newlocation.O2OLocationListFragment

//region O2OLocationListFragment

val O2OLocationListFragmentRoute: FragmentRouteRegistry.() -> Unit = {
    register(O2OLocationListFragment::class.java.name, O2OLocationListFragmentSpec)
}
