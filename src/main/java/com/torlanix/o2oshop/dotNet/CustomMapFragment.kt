package com.torlanix.o2oshop.dotNet

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.torlanix.data.model.newo2o.LocationListDataList

/**
 * The store map: the shop's stores as markers on a map, opened from the store list (all stores)
 * or from one store's detail page. Its arguments are the stores ([ARG_LOCATIONS]) and the
 * [ShopType] description ([ARG_SHOP_TYPE]).
 */
class CustomMapFragment : Fragment() {

    /** Which page opened the map; the detail map opens on its store's marker. */
    enum class ShopType(val description: String) {
        SHOP_TYPE_LIST("list"),
        SHOP_TYPE_DETAIL("detail");

        companion object {
            fun from(description: String?): ShopType =
                values().firstOrNull { it.description == description } ?: SHOP_TYPE_LIST
        }
    }

    @JvmField
    var locations: List<LocationListDataList> = emptyList()

    @JvmField
    var shopType: ShopType = ShopType.SHOP_TYPE_LIST

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments ?: Bundle()
        locations = args.getParcelableArrayList<LocationListDataList>(ARG_LOCATIONS) ?: emptyList()
        shopType = ShopType.from(args.getString(ARG_SHOP_TYPE))
    }

    companion object {
        const val ARG_LOCATIONS = "com.torlanix.o2oshop.map.locations"
        const val ARG_SHOP_TYPE = "com.torlanix.o2oshop.map.shopType"
    }
}
