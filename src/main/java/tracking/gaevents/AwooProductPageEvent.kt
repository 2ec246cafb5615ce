/*
 * Tags the ProductPageAwooProduct type; labels stay empty and both flags false.
 */
package tracking.gaevents

import salepage.sku.AddToCartType

class AwooProductPageEvent : BaseTrackingEvent() {
    override fun getEventType(): AddToCartType {
        return AddToCartType.ProductPageAwooProduct
    }

}
