package storelist

import com.torlanix.data.model.newo2o.LocationListDataList

/**
 * One row of RetailStoreListAdapter: a store that delivers to the member's address. [serviceTypeId]
 * is the store's id; [isDeleteState] marks the store chosen for delivery.
 */
class DeliveryStoreItem(
    val store: LocationListDataList,
    var isDeleteState: Boolean = false
) {
    val serviceTypeId: Int
        get() = store.id
}
