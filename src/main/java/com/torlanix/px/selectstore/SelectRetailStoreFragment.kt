package com.torlanix.px.selectstore

import androidx.fragment.app.Fragment
import app.shipping.type.ShippingType

/**
 * The retail store selection page. [Entry] gives the tabs the selection shows for the screen it
 * is opened from.
 */
class SelectRetailStoreFragment : Fragment() {

    object Entry {
        /** From the cart: store delivery and store pickup. */
        @JvmStatic
        fun fromShoppingCart(): ArrayList<String> =
            arrayListOf(ShippingType.RetailStoreDelivery.name, ShippingType.RetailStorePickup.name)
    }
}
