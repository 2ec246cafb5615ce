package skuviewmodel

/** The SKU picker's loading state: [Loading] true while the SKUs' stock is being fetched. */
sealed class SkuUiState {
    data class Loading(val isLoading: Boolean) : SkuUiState()
}
