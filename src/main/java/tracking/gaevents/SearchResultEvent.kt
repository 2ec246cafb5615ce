/*
 * Tags the SearchResult type; labels stay empty and both flags false.
 */
package tracking.gaevents

import salepage.sku.AddToCartType

class SearchResultEvent : BaseTrackingEvent() {
    override fun getEventType(): AddToCartType {
        return AddToCartType.SearchResult
    }

}
