package com.torlanix.module.shoppingcart.ui.checksalepage

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.shipping.type.ShippingType
import com.torlanix.px.PxNavigation
import com.torlanix.px.selectstore.SelectRetailStoreFragment
import component.ShoppingCartComponent
import navigator.NavigatorHelper
import shoppingcart.R

/**
 * The check sale page's retail store bar: how the order reaches the member ([currentMode], store
 * delivery or store pickup), the time, the store and a button to change the store.
 */
class ShoppingCartRetailStoreSelector @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    var currentMode: ShippingType = ShippingType.Unknown

    val titleText: TextView
    val timeLayout: View
    val timeText: TextView
    val storeLayout: View
    val storeText: TextView
    val changeButton: View

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.shoppingcart_retail_store_selector, this, true)
        titleText = findViewById(R.id.retail_store_selector_title)
        timeLayout = findViewById(R.id.retail_store_selector_time_layout)
        timeText = findViewById(R.id.retail_store_selector_time)
        storeLayout = findViewById(R.id.retail_store_selector_store_layout)
        storeText = findViewById(R.id.retail_store_selector_store)
        changeButton = findViewById(R.id.retail_store_selector_change)
    }

    /**
     * The cart is marked for fetching again, then the store selection opens on the pickup tab
     * for store pickup and on the delivery tab otherwise, returning here when done.
     */
    fun openStoreSelection() {
        ShoppingCartComponent.getInstance().getShoppingCartDataManager().beginRequest()
        NavigatorHelper.toSelectRetailStore(
            SelectRetailStoreFragment.Source.fromShoppingCart(),
            if (currentMode == ShippingType.RetailStorePickup) 1 else 0,
            PxNavigation.BackMode.Back.value
        ).navigate(context)
    }
}
