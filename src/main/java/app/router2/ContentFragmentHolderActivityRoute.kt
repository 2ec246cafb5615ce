package app.router2

import routing.FragmentRouteRegistry
import com.torlanix.ContentFragmentHolderActivity

//region ContentFragmentHolderActivity

val ContentFragmentHolderActivityRoute: FragmentRouteRegistry.() -> Unit = {
    register(ContentFragmentHolderActivity::class.java.name, ContentRedirectActivityRoute)
}
