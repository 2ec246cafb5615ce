package moduleimpl

import app.event.AppContextHolder
import app.modules.AdvertisingIdProvider
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta

/**
 * The app's module registry: the module screen that opens a link is the route the router's URL
 * resolvers find for it (none before the router is set up).
 */
class ModuleRegistryImpl : AdvertisingIdProvider {

    override fun getActionHandler(url: String): RouteMeta? =
        if (NyRouter.isInitialized) NyRouter.resolve(url, AppContextHolder.getContext()) else null
}
