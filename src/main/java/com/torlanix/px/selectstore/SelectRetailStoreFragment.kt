package com.torlanix.px.selectstore

import androidx.fragment.app.Fragment
import app.shipping.type.ShippingType
import java.util.ArrayList

/**
 * The retail store selection page. [Source] gives the tabs the selection shows for the screen it
 * is opened from.
 */
class SelectRetailStoreFragment : Fragment() {

    object Source {
        /** From the cart: store delivery and store pickup. */
        @JvmStatic
        fun fromShoppingCart(): ArrayList<String> =
            arrayListOf(ShippingType.RetailStoreDelivery.name, ShippingType.RetailStorePickup.name)
    }
}
