package storemodel

/**
 * One store of the cart's store list: its name and address.
 */
data class StoreInfo(
    val name: String,
    val address: String
)
