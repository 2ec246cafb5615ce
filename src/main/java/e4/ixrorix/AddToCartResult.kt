package e4.ixrorix

/** The outcome of a product card's add-to-cart for sale page [id]: in the cart, or the server's [message]. */
sealed class AddToCartResult {
    abstract val id: Int

    data class Success(override val id: Int) : AddToCartResult()

    data class Failed(override val id: Int, val message: String) : AddToCartResult()
}
