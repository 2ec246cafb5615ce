package com.torlanix.data.model.newo2o

/**
 * The server's answer to a store detail list request: the return code, a message to show when it
 * is not a success, and the stores asked for.
 */
data class LocationDetailListResponse(
    val returnCode: String? = null,
    val message: String? = null,
    val data: List<LocationListDataList> = emptyList()
)
