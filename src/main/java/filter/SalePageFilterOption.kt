package filter

/**
 * The filter choices the user made for a sale-page list: price range as typed (empty for no
 * bound), pay types, shipping types and whether sold-out pages are shown.
 */
data class SalePageFilterOption(
    val minPrice: String = "",
    val maxPrice: String = "",
    val payTypes: Set<String> = emptySet(),
    val shippingTypes: Set<String> = emptySet(),
    val showSoldOut: Boolean = true,
)
