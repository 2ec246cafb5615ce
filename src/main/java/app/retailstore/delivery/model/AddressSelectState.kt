package app.retailstore.delivery.model

/**
 * The address chosen for retail-store delivery and the store that serves it; empty until an
 * address is confirmed.
 */
data class AddressSelectState(
    val storeId: Int? = null,
    val storeName: String? = null,
    val regionId: Int? = null
)
