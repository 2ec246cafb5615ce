package com.torlanix.o2oshop.dotNet

import android.os.Bundle
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import router.AppRouter

/** A tap on a store marker's info window on the store map opens that store's detail page. */
class InfoWindowClickListener(private val fragment: CustomMapFragment) : GoogleMap.OnInfoWindowClickListener {

    override fun onInfoWindowClick(marker: Marker) {
        val location = fragment.markerEntries[marker.id]?.location ?: return
        val bundle = Bundle().apply { putParcelable("o2oStore", location) }
        AppRouter.createRoute(STORE_DETAIL, bundle).navigate(fragment.context)
    }

    private companion object {
        const val STORE_DETAIL = "com.torlanix.base.router.args.O2OStoreDetailFragment"
    }
}
