/*
 * When invoked, passes the event's shopId to the popup's storeSelectListener, and does nothing if
 * that listener is null.
 */
package ixdabex.popup

import com.torlanix.px.selectstore.nearbystockspopup.NearbyRetailStoreStocksPopup

class StoreSelectedCallback(val popup: NearbyRetailStoreStocksPopup, val event: StoreSelectedEvent) : () -> Unit {
    override fun invoke() {
        popup.storeSelectListener?.invoke(event.shopId)
    }
}
