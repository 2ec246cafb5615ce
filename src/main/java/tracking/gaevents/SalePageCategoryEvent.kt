/*
 * Tags the SalePageCategory type and the in-cart flow; the label strings stay empty.
 */
package tracking.gaevents

import salepage.sku.AddToCartType

class SalePageCategoryEvent : BaseTrackingEvent() {
    override fun getEventType(): AddToCartType {
        return AddToCartType.SalePageCategory
    }

    override fun isInCartFlow(): Boolean {
        return true
    }
}
