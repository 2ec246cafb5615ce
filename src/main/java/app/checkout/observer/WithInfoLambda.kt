/*
 * RouteInfo receiver lambda that passes the imported ClearTopIntentSetter to onActivity.
 */
package app.checkout.observer

import app.category.navbar.ClearTopIntentSetter as clearTopLambda
import router.RouteInfo

val withInfoLambda: (RouteInfo.() -> Unit) = { onActivity(clearTopLambda) }
