package app.checkout.observer

import router.RouteInfo

/**
 * Applies clearTopLambda to the route through onActivity.
 */
val withInfoLambda: (RouteInfo.() -> Unit) = { onActivity(clearTopLambda) }
