package routing

import app.router2.shoppingCartRoute
import com.torlanix.base.router.args.ShoppingCartActivityArgs
import com.torlanix.nineyirouter.RouteMeta
import router.AppRouter

/** The shopping cart route built from its args (the same route as [shoppingCartRoute]). */
fun AppRouter.from(args: ShoppingCartActivityArgs): RouteMeta = shoppingCartRoute(args)
