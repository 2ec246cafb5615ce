package ixdabex.popup

/**
 * A store was picked in the nearby-stock popup; shopId is passed to the popup's listener once it
 * closes.
 */
data class StoreSelectedEvent(val shopId: Int)
