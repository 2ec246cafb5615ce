package com.torlanix.data.model.newo2o

/**
 * Request body asking for the details of the given stores, sent with the member's token.
 */
data class LocationDetailListRequest(
    val Token: String?,
    val StoreIds: List<Int>
)
