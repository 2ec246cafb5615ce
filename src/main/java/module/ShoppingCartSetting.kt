package module

/** The shop's shopping-cart settings. */
interface ShoppingCartSetting {
    /** Whether a visitor may open the cart without logging in. */
    fun isGuestAllowed(): Boolean
}
