package app.checkout

import location.LocationUpdateCallback

/**
 * The app's shopping cart state shared between screens: the listener that receives the location
 * used for the cart's store choice (null when no screen listens).
 */
class ShoppingCart private constructor() {

    var locationListener: LocationUpdateCallback? = null

    companion object {
        private val instance = ShoppingCart()

        @JvmStatic
        fun getInstance(): ShoppingCart = instance
    }
}
