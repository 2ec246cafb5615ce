package drawer

import android.content.Intent
import router.RouteInfo

/** How a route opened from the drawer starts: over the screens already open, clearing those above it. */
object DrawerRouteConfig : (RouteInfo) -> Unit {
    override fun invoke(info: RouteInfo) {
        info.activity { addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) }
    }
}
