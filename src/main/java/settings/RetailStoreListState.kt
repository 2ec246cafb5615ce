package settings

import com.torlanix.px.selectstore.model.RetailStoreWrapper

/**
 * A pickup store list to show on the map, with the store the user chose marked as selected.
 */
data class RetailStoreListState(val retailStoreList: List<RetailStoreWrapper>)
