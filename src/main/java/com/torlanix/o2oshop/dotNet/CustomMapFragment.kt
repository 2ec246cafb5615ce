package com.torlanix.o2oshop.dotNet

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import app.storemap.MarkerEntry
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.material.snackbar.Snackbar
import com.torlanix.base.helper.PermissionHelper
import com.torlanix.data.model.newo2o.LocationListDataList

/**
 * The store map: the shop's stores as markers on a Google map, opened from the store list (all
 * stores) or from one store's detail page. Its arguments are the stores ([ARG_LOCATIONS]) and the
 * [ShopType] description ([ARG_SHOP_TYPE]). The map's set-up (buttons, markers, first camera) is
 * app.storemap.MapReadyCallback's; the marker, info-window and zoom listeners there read and write
 * the state kept here. A picked store can be navigated to; the user's position is shown once
 * location is allowed.
 */
class CustomMapFragment : SupportMapFragment() {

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

    @JvmField
    var googleMap: GoogleMap? = null

    /** The map's own view, which the button overlay is added to. */
    @JvmField
    var mapContainer: ViewGroup? = null

    @JvmField
    var buttonLayout: CoordinatorLayout? = null

    /** Shown while a store's marker is picked. */
    @JvmField
    var navigateButton: ImageView? = null

    @JvmField
    val navigateClickListener = View.OnClickListener { navigateToSelectedLocation() }

    @JvmField
    val permissionHelper = PermissionHelper { permissions, requestCode -> requestPermissions(permissions, requestCode) }

    @JvmField
    var snackbar: Snackbar? = null

    @JvmField
    val locationClient = LocationClient()

    /** The markers by marker id, with the store each shows. */
    @JvmField
    val markerEntries = HashMap<String, MarkerEntry>()

    @JvmField
    var firstMarkerEntry: MarkerEntry? = null

    @JvmField
    var selectedLocation: LocationListDataList? = null

    /** Set once the camera was moved to a store, so fitting all markers leaves it there. */
    @JvmField
    var isCameraMoved = false

    private var currentPosition: LatLng? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments ?: Bundle()
        locations = args.getParcelableArrayList<LocationListDataList>(ARG_LOCATIONS) ?: emptyList()
        shopType = ShopType.from(args.getString(ARG_SHOP_TYPE))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        mapContainer = view as? ViewGroup
        return view
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionHelper.handler.onRequestPermissionsResult(requestCode, arrayOf(*permissions), grantResults)
    }

    /** The user's last known position; before one is known, the first store's (or 0, 0). */
    fun getCurrentPosition(): LatLng =
        currentPosition ?: firstMarkerEntry?.latLng ?: LatLng(0.0, 0.0)

    /** Moves the camera to ([latitude], [longitude]) at [zoom], animated or at once. */
    fun moveCamera(map: GoogleMap, latitude: Double, longitude: Double, animate: Boolean, zoom: Int) {
        isCameraMoved = true
        val update = CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), zoom.toFloat())
        if (animate) map.animateCamera(update) else map.moveCamera(update)
    }

    /** Turns on the map's own position dot once location is allowed. */
    @SuppressLint("MissingPermission")
    fun showCurrentPosition(position: LatLng, map: GoogleMap) {
        if (hasLocationPermission()) {
            map.isMyLocationEnabled = true
            map.uiSettings.isMyLocationButtonEnabled = false
        }
    }

    /** Frames every store marker once the map has its size. */
    fun fitAllMarkers(map: GoogleMap) {
        if (markerEntries.isEmpty()) return
        val builder = LatLngBounds.Builder()
        markerEntries.values.forEach { builder.include(it.latLng) }
        val bounds = builder.build()
        map.setOnMapLoadedCallback { map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, MARKER_PADDING)) }
    }

    /** Opens the maps app with directions to the picked store. */
    private fun navigateToSelectedLocation() {
        val location = selectedLocation ?: return
        val destination = "${location.latitude},${location.longitude}"
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com/maps/dir/?api=1&destination=$destination")))
    }

    private fun hasLocationPermission(): Boolean {
        val context = context ?: return false
        return PermissionHelper.LOCATION_PERMISSIONS.any {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    /** Asks the device for its last known position and shows it on the map. */
    inner class LocationClient {
        @SuppressLint("MissingPermission")
        fun requestLocation() {
            val context = context ?: return
            LocationServices.getFusedLocationProviderClient(context).lastLocation.addOnSuccessListener { location ->
                if (location != null) {
                    currentPosition = LatLng(location.latitude, location.longitude)
                    googleMap?.let { showCurrentPosition(getCurrentPosition(), it) }
                }
            }
        }
    }

    companion object {
        const val ARG_LOCATIONS = "com.torlanix.o2oshop.map.locations"
        const val ARG_SHOP_TYPE = "com.torlanix.o2oshop.map.shopType"

        /** Pixels kept around the markers when all are framed. */
        private const val MARKER_PADDING = 100
    }
}
