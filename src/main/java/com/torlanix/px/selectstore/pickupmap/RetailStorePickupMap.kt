/*
 * Shows the stores held by a RetailStoreViewModel on a Google map inside a fragment and lets the
 * user pick one by tapping its marker. onCreate builds the view model and loads the store list and
 * mode flag from the arguments, onCreateView binds the views and requests the map asynchronously,
 * and onMapReady stores the map, sets the camera and starts observing stores and search state, so
 * code that touches `map` relies on that callback having run. A marker tap swaps marker icons,
 * updates the selection and pans the camera, while a user drag clears the selection, slides the
 * detail card and confirm button away, and fades the search-this-area layout back in once the
 * camera settles. The fragment forwards its own lifecycle callbacks to the MapView.
 */
package com.torlanix.px.selectstore.pickupmap

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ProgressBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.px.selectstore.SelectRetailStoreActivity

import app.resources.DrawableIds
import app.event.LayoutIds
import res.StringRes
import app.event.ViewIds
import app.resources.ColorRes

import retailstore.ClickListenerAdapter
import retailstore.PickupObserver
import retailstore.RetailStoreViewModel

import theme.ThemeKey
import theme.ThemeManager

import strings.parseInt

/**
 * The fragment is its own map callback: it is passed to getMapAsync as the ready callback, and
 * onMapReady attaches it as the marker-click, camera-move-started and camera-idle listener.
 */
class RetailStorePickupMap : ActionBarFragment(), OnMapReadyCallback,
    GoogleMap.OnMarkerClickListener, GoogleMap.OnCameraMoveStartedListener,
    GoogleMap.OnCameraIdleListener {
    lateinit var rootView: View
    lateinit var mapView: MapView
    lateinit var storeNameView: TextView
    lateinit var storeAddressView: TextView
    lateinit var pickUpTimeView: TextView
    lateinit var weekdayOpenTimeView: TextView
    lateinit var weekendOpenTimeView: TextView
    lateinit var retailStoreDetailView: CardView
    lateinit var retailStoreConfirmView: ConstraintLayout
    lateinit var searchLayout: ConstraintLayout
    lateinit var progressBar: ProgressBar
    /**
     * Assigned only in onMapReady; reading it before that callback throws
     * UninitializedPropertyAccessException.
     */
    lateinit var map: GoogleMap
    /**
     * Created in onCreate, which runs before onCreateView, onViewCreated and onMapReady, so those
     * methods can use it.
     */
    lateinit var viewModel: RetailStoreViewModel

    // read from the arguments; chooses the action bar title.
    var isRetailStoreEnableMode: Boolean = false

    // set when the user moves the map, so the search layout fades back in once the camera is idle.
    var isCameraMoving: Boolean = false

    /**
     * Every view is looked up here, before onViewCreated attaches click listeners to
     * retailStoreConfirmView and searchLayout.
     */
    override fun onCreateView(inflate: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflate.inflate(LayoutIds.retail_store_map, container, false)
        storeNameView = rootView.findViewById(ViewIds.retail_store_map_store_name)
        storeAddressView = rootView.findViewById(ViewIds.retail_store_map_store_address)
        pickUpTimeView = rootView.findViewById(ViewIds.retail_store_map_pick_up_time)
        weekdayOpenTimeView = rootView.findViewById(ViewIds.retail_store_map_store_weekday_open_time)
        weekendOpenTimeView = rootView.findViewById(ViewIds.retail_store_map_store_weekend_open_time)
        retailStoreDetailView = rootView.findViewById(ViewIds.retail_store_map_store_detail_view)
        retailStoreConfirmView = rootView.findViewById(ViewIds.retail_store_map_confirm_btn_view)
        mapView = rootView.findViewById(ViewIds.retail_store_map_view)
        searchLayout = rootView.findViewById(ViewIds.retail_store_map_search)
        progressBar = rootView.findViewById(ViewIds.retail_store_map_progressbar)

        // set sub theme color as text color on search_this_area icon and text view.
        val themeManager = ThemeManager.getInstance()
        val subThemeColor = themeManager.getColor(ThemeKey.subThemeColor.name, ColorRes.default_sub_theme_color)
        val searchIcon = rootView.findViewById<IconTextView>(ViewIds.retail_store_map_search_icon)
        searchIcon.setTextColor(subThemeColor)
        val searchText = rootView.findViewById<TextView>(ViewIds.retail_store_map_search_text)
        searchText.setTextColor(subThemeColor)

        // MapView needs its host to forward lifecycle calls; onCreate with the saved state must
        // come before getMapAsync, which later calls onMapReady on the main thread.
        mapView.onCreate(savedInstanceState)
        mapView.getMapAsync(this)
        // Without this the framework never calls onCreateOptionsMenu, so the action bar title
        // would not be set.
        setHasOptionsMenu(true)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with mapView.onCreate in onCreateView, so the map is torn down with the fragment's
        // view rather than with the fragment itself.
        mapView.onDestroy()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        // set default range of map zoom.
        viewModel.getSelectedStore()?.run {
            // Zoom is limited to 11..15 only when a store is already selected; with no selection
            // the camera keeps its default position and zoom range.
            map.setMinZoomPreference(11.toFloat())
            map.setMaxZoomPreference(15.toFloat())
            val initLatLng = LatLng(latitude, longitude)
            // moveCamera jumps to the store at once, then animateCamera zooms in to 15, the top of
            // the allowed range.
            map.moveCamera(CameraUpdateFactory.newLatLng(initLatLng))
            map.animateCamera(CameraUpdateFactory.zoomTo(15.toFloat()))
        }
        map.setOnMarkerClickListener(this@RetailStorePickupMap)
        map.setOnCameraMoveStartedListener(this@RetailStorePickupMap)
        map.setOnCameraIdleListener(this@RetailStorePickupMap)

        // disable google map toolbar that is a launch bar for Google Maps app.
        map.uiSettings.isMapToolbarEnabled = false

        // These are registered here, with the view lifecycle as owner, so they only fire once `map`
        // exists.
        viewModel.retailStores.observe(viewLifecycleOwner, PickupObserver(this, 3))
        viewModel.searchState.observe(viewLifecycleOwner, PickupObserver(this, 4))
    }

    override fun onResume() {
        super.onResume()
        // Keeps the MapView resumed and paused in step with the fragment.
        mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView.onLowMemory()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        retailStoreConfirmView.setOnClickListener(ClickListenerAdapter(this, 0))

        searchLayout.setOnClickListener(ClickListenerAdapter(this, 1))

        // Unlike the store and search-state observers in onMapReady, these do not need the map, so
        // they are registered as soon as the view exists.
        viewModel.loadingEvent.value.observe(viewLifecycleOwner, PickupObserver(this, 0))
        viewModel.storeDetailEvent.value.observe(viewLifecycleOwner, PickupObserver(this, 1))
        viewModel.pickUpEvent.value.observe(viewLifecycleOwner, PickupObserver(this, 2))
    }

    /**
     * isRetailStoreEnableMode is set in onCreate, so it already holds its final value when the
     * menu is built.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        val titleId = if (isRetailStoreEnableMode) {
            StringRes.actionbar_title_select_retail_store_map
        } else {
            StringRes.actionbar_title_select_history_retail_store
        }

        this.setActionBarTitle(getString(titleId))

        (this.context as? SelectRetailStoreActivity)?.run {
            setMenuVisible(false)
            refreshMenu()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the view model survives configuration changes but is not
        // shared with the activity or other fragments.
        viewModel = ViewModelProvider(this).get(RetailStoreViewModel::class.java)

        arguments?.run {
            isRetailStoreEnableMode = getBoolean("arg_is_retail_store_enable_mode", false)
            // A missing list argument becomes an empty list; with no arguments at all,
            // updateRetailStores is never called and the mode stays false.
            viewModel.updateRetailStores(getParcelableArrayList("arg_retail_store_list") ?: arrayListOf())
        }
    }

    /**
     * Returning true on every path consumes the tap, so the map skips its default behaviour of
     * centring on the marker and opening its info window.
     */
    override fun onMarkerClick(clickedMarker: Marker): Boolean {
        // Markers carry their store id as the tag; a tag that does not parse to an integer ends
        // the handler with nothing changed.
        val clickedMarkerStoreId = clickedMarker.tag.toString().parseInt() ?: return true

        // fade out search_this_area layout.
        fadeView(searchLayout, View.GONE, 200)

        // Read before selectStore below, so it still holds the previous selection, or null when
        // there is none.
        val selectedMarkerStoreId = viewModel.getSelectedStore()?.id

        // only react when the clicked store is not the selected one.
        if (clickedMarkerStoreId != selectedMarkerStoreId) {
            // set marker icon as large size that describes the marker has clicked.
            viewModel.retailStores.value.find { it.id == clickedMarkerStoreId }?.let {
                // The store is looked up by id to choose the full-order or plain large drawable;
                // if no store matches, the icon is left as it is.
                clickedMarker.setIcon(createMarkerIcon(true, it.isFullOrder))
            }

            // reset previous selected marker icon.
            resetSelectedMarkerIcon()

            // Must follow resetSelectedMarkerIcon, which finds the old marker through
            // getSelectedStore; selecting first would shrink the newly clicked marker instead.
            viewModel.selectStore(clickedMarkerStoreId)
            // The animation started here reports a non-gesture reason, so onCameraMoveStarted
            // clears isCameraMoving and the search layout that was just faded out stays hidden
            // when the camera goes idle.
            moveCameraTo(clickedMarker.position)
        }
        return true
    }

    /**
     * Fading in does nothing if the view is already VISIBLE; otherwise the view turns VISIBLE when
     * the animation starts, at alpha 0. Any other visibility value fades out from the current
     * alpha and ends GONE. Example: fadeView(searchLayout, View.GONE, 200) hides the layout over
     * 200 ms.
     */
    fun fadeView(view: ViewGroup, visibility: Int, duration: Long) {
        if (visibility == View.VISIBLE) {
            if (view.visibility == View.VISIBLE) {
                return
            }
            val anim = ObjectAnimator
                .ofFloat(view, "alpha", 0F, 1F)
                .setDuration(duration)
                .apply {
                    interpolator = AccelerateInterpolator()
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            view.visibility = View.VISIBLE
                        }
                    })
                }
            anim.start()
        } else {
            // A single target value makes the animator start from the view's current alpha.
            val anim = ObjectAnimator.ofFloat(view, "alpha", 0F)
                .setDuration(duration)
                .apply {
                    interpolator = AccelerateInterpolator()
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            view.visibility = View.GONE
                        }
                    })
                }
            anim.start()
        }
    }

    /**
     * translationYBy shifts relative to the current translation, so show and hide calls must
     * alternate to bring the view back to its resting place. Example: a view measured at 120 px
     * moves by -120 when shown and by +120 when hidden. An unmeasured view has height 0 and does
     * not move. Any position other than VISIBLE is treated as hide.
     */
    fun slideView(
        view: ViewGroup,
        position: Int,
        duration: Long
    ) {
        val itemHeight = view.measuredHeight.toFloat()
        // slide up into view when showing, down out of view otherwise.
        val translationValue = if (position == View.VISIBLE) -itemHeight else itemHeight

        val visibleListener = object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                view.visibility = View.VISIBLE
            }
        }
        val goneListener = object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                view.visibility = View.GONE
            }
        }

        // view.animate() reuses one animator per view, so setListener replaces the listener left
        // by an earlier slide.
        view.animate()
            .translationYBy(translationValue)
            .setInterpolator(DecelerateInterpolator())
            .setDuration(duration)
            .setListener(
                when (position) {
                    View.VISIBLE -> visibleListener
                    else -> goneListener
                }
            )
            .start()
    }

    /**
     * @param isLargeMarker true to create large size marker, otherwise create normal size marker.
     * @param isFullOrder true to use the full order marker drawable.
     * @return a [BitmapDescriptor] drawn from the marker drawable, or null if the drawable can't be loaded.
     */
    fun createMarkerIcon(isLargeMarker: Boolean, isFullOrder: Boolean): BitmapDescriptor? {
        // Example: isLargeMarker true and isFullOrder false selects px_marker_large, and both
        // false selects px_marker_normal.
        val drawableRes = if (isLargeMarker) {
            if (isFullOrder) DrawableIds.px_marker_full_order_large else DrawableIds.px_marker_large
        } else {
            if (isFullOrder) DrawableIds.px_marker_full_order_normal else DrawableIds.px_marker_normal
        }

        val drawable = ResourcesCompat.getDrawable(resources, drawableRes, null)
        return if (drawable != null) {
            // The bitmap takes the drawable's intrinsic size, and setBounds below stretches the
            // drawable over that whole canvas, so the marker keeps the drawable's own pixel
            // dimensions.
            val bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            BitmapDescriptorFactory.fromBitmap(bitmap)
        } else {
            null
        }
    }

    override fun onCameraMoveStarted(reason: Int) {
        // camera move with user gesture and indicate as REASON_GESTURE.
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            isCameraMoving = true

            // reset selected marker icon.
            resetSelectedMarkerIcon()

            // slide out detail view and confirm button.
            if (retailStoreDetailView.visibility != View.GONE &&
                retailStoreConfirmView.visibility != View.GONE
            ) {
                slideView(retailStoreDetailView, View.GONE, 200L)
                slideView(retailStoreConfirmView, View.GONE, 150L)
            }

            // Cleared after resetSelectedMarkerIcon, which needs the old selection to find its
            // marker.
            viewModel.selectStore(null)
        } else {
            // Moves started by code, such as the animation in moveCameraTo, land here, so the idle
            // callback that follows leaves the search layout hidden.
            isCameraMoving = false
        }
    }

    override fun onCameraIdle() {
        // Only a gesture-driven move brings back the search layout, and the flag is reset so later
        // idle events do not run the fade again.
        if (isCameraMoving) {
            isCameraMoving = false
            // fade in search_this_area layout.
            fadeView(searchLayout, View.VISIBLE, 300L)
        }
    }

    /**
     * animate the camera to the given position, keeping the current zoom.
     */
    fun moveCameraTo(latLng: LatLng) {
        // Building from the current position keeps zoom, tilt and bearing and changes only the
        // target, which is animated over 300 ms with no completion callback.
        val updatedCameraPosition = CameraPosition
            .builder(map.cameraPosition)
            .target(latLng)
            .build()
        map.animateCamera(
            CameraUpdateFactory.newCameraPosition(updatedCameraPosition),
            300,
            null
        )
    }

    fun resetSelectedMarkerIcon() {
        // Does nothing when no store is selected or when no marker tag parses to the selected id;
        // otherwise that marker gets the normal-size icon matching its full-order state.
        viewModel.getSelectedStore()?.let { selectedStore ->
            viewModel.markers.value.find { marker ->
                marker.tag.toString().parseInt() == selectedStore.id
            }?.setIcon(
                createMarkerIcon(false, selectedStore.isFullOrder)
            )
        }
    }
}
