/*
 * Tags the NorvaBex type; labels stay empty and both flags false.
 */
package tracking.gaevents

import salepage.sku.AddToCartType

class NorvaBexEvent : BaseTrackingEvent() {
    override fun getEventType(): AddToCartType {
        return AddToCartType.NorvaBex
    }

}
