package salepagedata

import com.torlanix.category.SalePageOrderType

/**
 * The retail-service category list's state: whether the list is for an online store ([isOnline])
 * and the sort order it is shown in ([order], null before one is chosen).
 */
data class TelreMexState(
    val isOnline: Boolean,
    val order: SalePageOrderType?
)
