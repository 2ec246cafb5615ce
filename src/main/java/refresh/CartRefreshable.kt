package refresh

/**
 * A cart screen that reloads the cart when asked (e.g. after the cart changed elsewhere).
 */
interface CartRefreshable {
    fun refreshCart()
}
