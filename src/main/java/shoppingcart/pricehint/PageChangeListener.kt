package shoppingcart.pricehint

/**
 * A request from the price hint to open the cart; [cartType] is the cart to open (the service
 * type's value), null for the ordinary cart.
 */
class PageChangeListener(val cartType: String?) {

    val hasCartType: Boolean
        get() = cartType != null
}
