package com.torlanix.px.selectstore

import androidx.fragment.app.Fragment
import app.navigation.RouteAction
import app.shipping.type.ShippingType
import navigation.Navigator
import java.util.ArrayList

/**
 * The retail store selection page. Its nested helpers give the tabs (retail store types) the
 * selection shows, for the screen it is opened from: store delivery and store pickup.
 */
class SelectRetailStoreFragment : Fragment() {

    /** The tabs when opened from the cart. */
    object Source {
        @JvmStatic
        fun fromShoppingCart(): ArrayList<String> = getDefaultSelectRetailStorePageTabTypes()
    }

    /** The tabs when opened from the cart. */
    object Entry {
        @JvmStatic
        fun fromShoppingCart(): ArrayList<String> = getDefaultSelectRetailStorePageTabTypes()
    }

    /** The tabs by default. */
    object EntryType {
        @JvmStatic
        fun defaultType(): ArrayList<String> = getDefaultSelectRetailStorePageTabTypes()
    }

    /** The tabs by default. */
    object Mode {
        @JvmStatic
        fun defaultMode(): ArrayList<String> = getDefaultSelectRetailStorePageTabTypes()
    }

    /** The route to this page with the default tabs, as [Navigator] builds it. */
    object Route {
        @JvmStatic
        fun create(): Route = this

        /** Opens on the tab at [tabPosition]; [finishAction] is what the page does when done. */
        fun withArguments(tabPosition: Int, finishAction: String): RouteAction =
            Navigator.createSelectRetailStoreRoute(getDefaultSelectRetailStorePageTabTypes(), tabPosition, finishAction)
    }

    companion object {
        /** Store delivery, then store pickup. */
        fun getDefaultSelectRetailStorePageTabTypes(): ArrayList<String> =
            arrayListOf(ShippingType.RetailStoreDelivery.name, ShippingType.RetailStorePickup.name)
    }
}
