package com.torlanix.data.model.shoppingcart.prilavik

/**
 * A sale page offered as a buy-extra (add-on) item in the cart: its id, code, title and sale page
 * kind.
 */
data class SalePage(
    val id: Int = 0,
    val code: String? = null,
    val title: String? = null,
    val salePageKindDef: String? = null,
)
