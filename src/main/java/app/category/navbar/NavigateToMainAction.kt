/*
 * Returns to the main page from the category nav bar: builds the main-activity route with default
 * arguments, attaches the clear-top route info before starting, then starts it from the nav bar
 * view's context.
 */
package app.category.navbar

import router.AppRouter
import app.router2.mainActivityRoute
import com.torlanix.base.router.args.MainActivityArgs
import com.torlanix.category.navbar.CategoryNavBarView

/**
 * Provide navigation to main page action.
 */
class NavigateToMainAction(val view: CategoryNavBarView) : () -> Unit {

    override fun invoke() {
        val mainActivityRouteBuilder = AppRouter.mainActivityRoute(MainActivityArgs())
        mainActivityRouteBuilder.withInfo(ClearTopInfoSetter)
        mainActivityRouteBuilder.start(view.context, null)
    }
}
