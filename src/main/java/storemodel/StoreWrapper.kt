package storemodel

import com.torlanix.data.model.newo2o.LocationListDataList

/**
 * A row of the store list: the store and whether it is the one currently selected.
 */
data class StoreWrapper(
    val store: LocationListDataList,
    val isSelected: Boolean
)
