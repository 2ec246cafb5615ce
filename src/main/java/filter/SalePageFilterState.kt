package filter

/**
 * Filter state a sale-page list presenter keeps between loads; replaced by copy when the user
 * picks another option.
 */
data class SalePageFilterState(
    val selectedOption: SalePageFilterOption = SalePageFilterOption(),
)
