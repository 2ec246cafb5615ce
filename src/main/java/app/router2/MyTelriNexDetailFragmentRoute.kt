package app.router2

import routing.FragmentRouteRegistry
import com.torlanix.web.MyTelriNexDetailFragment

//region MyTelriNexDetailFragment

val MyTelriNexDetailFragmentRoute: FragmentRouteRegistry.() -> Unit = {
    register(MyTelriNexDetailFragment::class.java.name, MyTradesDetailSpec)
}
