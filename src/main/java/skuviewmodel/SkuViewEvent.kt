package skuviewmodel

import salepage.sku.AddToCartType

/** What the SKU picker's confirm button led to. */
sealed class SkuViewEvent {

    /** Nothing to do (no SKU chosen, or a quantity out of range). */
    object Idle : SkuViewEvent()

    /** The add-to-cart request is running. */
    data class Loading(val isLoading: Boolean) : SkuViewEvent()

    /** The chosen SKU is sold out and the page takes back-in-stock alerts: go and set one. */
    data class Navigate(
        val title: String,
        val salePageId: String,
        val skuId: String,
        val addToCartType: AddToCartType,
    ) : SkuViewEvent()

    /** The item went in the cart. */
    object AddToCartDone : SkuViewEvent()

    /** The cart request failed, with the server's message (may be empty). */
    data class Error(val message: String) : SkuViewEvent()
}
