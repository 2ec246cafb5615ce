package app.router2

import routing.FragmentRouteRegistry
import com.torlanix.web.MyLocationBooksFragment

//region MyLocationBooksFragment

val MyLocationBooksFragmentRoute: FragmentRouteRegistry.() -> Unit = {
    register(MyLocationBooksFragment::class.java.name, MyLocationBooksFragmentSpec)
}
