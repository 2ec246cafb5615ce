package routes

/**
 * The route the search page's menu (hamburger) button opens: the navigation page.
 */
object SearchRoute {
    const val key = "com.torlanix.base.router.args.NavigationPageActivity"
}
