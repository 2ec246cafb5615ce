package com.torlanix.module.shoppingcart.ui.checksalepage

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.click.ClickHandler
import app.shipping.type.ShippingType

/**
 * The check sale page's retail store bar: how the order reaches the member ([currentMode], store
 * delivery or store pickup); a tap opens the store selection.
 */
class ShoppingCartRetailStoreSelector @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    var currentMode: ShippingType = ShippingType.Unknown

    init {
        setOnClickListener(ClickHandler(this))
    }
}
