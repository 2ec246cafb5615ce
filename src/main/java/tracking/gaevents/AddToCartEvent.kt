/*
 * Add-to-cart event marked as in the cart flow, keeping the base class's empty action, SKU action
 * and category strings.
 */
package tracking.gaevents

import salepage.sku.AddToCartType

class AddToCartEvent : BaseTrackingEvent() {
    override fun getEventType(): AddToCartType {
        return AddToCartType.AddToCart
    }

    override fun isInCartFlow(): Boolean {
        return true
    }
}
