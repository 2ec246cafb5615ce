package viewdata

/**
 * What the cart's retail store bar shows: the delivery or pickup time (null when none is known)
 * and whether the member may change the store.
 */
class RetailStoreViewData(
    val deliveryTime: String?,
    val isChangeable: Boolean
)
