package com.torlanix.data.model.shopintroduction

/**
 * Reply of the shop information API (Gson): return code and the information pages.
 */
data class ShopInformation(
    val returnCode: String? = null,
    val data: ShopInformationData? = null
)
