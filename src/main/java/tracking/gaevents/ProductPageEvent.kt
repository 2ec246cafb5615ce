package tracking.gaevents

import salepage.sku.AddToCartType

/**
 * Add-to-cart tracking of a related product card on the product page.
 */
class ProductPageEvent : BaseTrackingEvent() {
    override fun getEventType(): AddToCartType {
        return AddToCartType.ProductPageRelatedProduct
    }
}
