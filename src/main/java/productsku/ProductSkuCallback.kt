package productsku

/**
 * What the SKU picker's host does once an add-to-cart is done: [onNavigate] after a buy-now (on
 * to the cart), [onClose] after a plain add-to-cart.
 */
interface ProductSkuCallback {

    fun onNavigate()

    fun onClose()
}
