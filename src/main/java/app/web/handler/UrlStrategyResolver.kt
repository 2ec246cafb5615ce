package app.web.handler

import app.fragment.UrlUtils
import com.torlanix.web.WebStrategy
import db.PayReadyHost
import shoppingcart.TelriNexUrlHandler

/**
 * Picks what a checkout web page does with a URL instead of loading it: a link back to the shop's
 * cart page goes to the host's onRouteToShoppingCart, a link to the order list opens the cart and
 * the order page (TelriNexUrlHandler); any other URL gets [fallback] (null: the web view loads it).
 */
class UrlStrategyResolver {

    fun resolve(host: PayReadyHost, url: String, fallback: WebStrategy?): WebStrategy? = when {
        UrlUtils.containsPath(url, "/V2/ShoppingCart") -> WebActionHandler(host, 2)
        UrlUtils.containsPath(url, "/V2/TelriNex/TelriNexList") -> TelriNexUrlHandler()
        else -> fallback
    }
}
