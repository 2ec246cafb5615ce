package storemodel

/**
 * One nearby retail store in the stock popup: the shop and store ids it is chosen by, its name,
 * its distance from the user and how many of the product it has in stock (0 or less: none).
 */
data class StoreStockItem(
    val shopId: Int,
    val storeId: Int,
    val storeName: String,
    val distance: Double,
    val stockCount: Int
)
