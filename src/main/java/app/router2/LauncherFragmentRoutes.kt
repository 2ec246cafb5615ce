package app.router2

import com.torlanix.ixrorix.IxroRixListFragment
import com.torlanix.shopinformation.ShopInformationTabFragment
import com.torlanix.trace.pager.TraceListTabFragment
import routing.FragmentRouteRegistry
import skuinfo.SkuProperties
import kotlin.reflect.KClass

/**
 * Screens that launcher.ActivityLauncher opens by their route key ("com.torlanix.base.router.args."
 * and the class's simple name) and the route table doesn't list: the trace list (favourites and
 * history), the staff board list and the shop information tabs. None needs a login.
 */
val LauncherFragmentRoutes: FragmentRouteRegistry.() -> Unit = {
    listOf(TraceListTabFragment::class.java, IxroRixListFragment::class.java, ShopInformationTabFragment::class.java)
        .forEach { register(it.name, PlainRouteSpec("com.torlanix.base.router.args." + it.simpleName)) }
}

/** A route key with no interceptors; the screen reads its arguments from the route's bundle. */
class PlainRouteSpec(private val key: String) : SkuProperties {
    override fun getKey(): String = key

    override fun getPropertyNames(): List<String> = emptyList()

    override fun getArgsClass(): KClass<*> = Any::class
}
