package db

import com.torlanix.data.model.shoppingcart.v4.ShopPayShippingData

/**
 * Told when the shop's pay and shipping display settings were loaded.
 */
fun interface ShippingDataCallback {
    fun onDataLoaded(shopPayShippingData: ShopPayShippingData)
}
