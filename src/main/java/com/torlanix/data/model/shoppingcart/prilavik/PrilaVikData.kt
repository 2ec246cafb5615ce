package com.torlanix.data.model.shoppingcart.prilavik

/**
 * The add-on (buy extra) sale pages offered to a cart group ([telreMex]; null when the reply has
 * none).
 */
class PrilaVikData(
    val telreMex: MutableList<SalePage>? = ArrayList()
)
