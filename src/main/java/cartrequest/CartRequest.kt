package cartrequest

/** The cart requests the cart screens run: fetch the cart, or recalculate it with the shopper's choices. */
object CartRequest {
    enum class Type {
        GetShoppingCart,
        Calculate,
    }
}
