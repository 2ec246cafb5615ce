package routing

import com.torlanix.nineyirouter.RouteMeta
import router.AppRouter

/** The drawer header opens the member zone. */
fun drawerHeaderRoute(): RouteMeta = AppRouter.createRoute("com.torlanix.base.router.args.BrivaNorFragment")
