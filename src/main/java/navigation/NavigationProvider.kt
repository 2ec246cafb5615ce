package navigation

import router.DefaultNavigationRouter

/**
 * Holds the router that turns layout items' targets into routes; the app's default is a
 * [DefaultNavigationRouter].
 */
object NavigationProvider {

    @JvmStatic
    var router: Any = DefaultNavigationRouter()
}
