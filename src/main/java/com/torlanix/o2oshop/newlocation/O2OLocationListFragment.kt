/*
 * Shows a paged list of stores around the device's location, either standalone or embedded in a
 * parent fragment. onCreateView binds the layout. onViewCreated then builds the permission helper
 * and location manager, observes the view model's store list and load state, and starts the first
 * load. A location fix, pull-to-refresh, onLoadMore and loadStores all feed InviteCodeViewModel,
 * and its LiveData updates drive the adapter, the header count and the refresh spinner. Whether a
 * parent fragment exists decides the menu, the elevation, the analytics calls and when GPS prompts
 * appear, while isUserVisible gates the GPS snackbar.
 */
package com.torlanix.o2oshop.newlocation

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.analytics.AnalyticsTracker
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.snackbar.Snackbar
import com.torlanix.base.helper.NyLocationManagerV2
import com.torlanix.base.helper.PermissionHelper
import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3
import com.torlanix.o2oshop.dotNet.CustomMapFragment
import com.torlanix.views.TorlanixEmptyView
import settings.AppSettings
import io.reactivex.subjects.ReplaySubject
import md.InviteCodeViewModel
import md.LocationListAdapter
import tracking.PageTracker
import app.shopmain.BackInStockViewModel
import app.shopmain.ShopMainListener
import ui.ElevationUtils
import theme.IconDrawableHelper
import theme.ThemeKeys
import theme.ThemeManager
import app.checkout.ShoppingCart
import r3.CmsScrollListener
import app.router.styleSnackbar
import geo.LatLng2
import location.LocationUpdateCallback as LocationUpdateListener
import app.fragment.isGpsServiceEnabled
import launcher.ActivityLauncher
import app.event.ColorResources
import app.event.LayoutIds
import app.event.MenuIds
import res.StringRes
import app.event.ViewIds
import app.ui.binding.CoordinatorListBinding
import app.ui.click.ClickDispatcher
import common.StoreLocation

class O2OLocationListFragment : PullToRefreshFragmentV3(), CmsScrollListener.CmsScrollStateListener, ShopMainListener {

    /**
     * Receives shown and dismissed events for the GPS snackbar; it stays null until
     * setSnackbarObservable is called, and until then the events are dropped.
     */
    private var snackbarObservable: ReplaySubject<BackInStockViewModel>? = null

    override fun setSnackbarObservable(observable: ReplaySubject<BackInStockViewModel>) {
        this.snackbarObservable = observable
    }

    /**
     * The next page starts at the number of rows already shown, so with 20 rows loaded the request
     * asks from offset 20. loadType 2 pages the plain list and 1 pages the filtered list; any
     * other value loads nothing more.
     */
    override fun onLoadMore() {
        val viewModel = inviteViewModel()
        val listCount = adapter.itemCount
        val loadType = viewModel.loadType
        if (loadType == 2) {
            viewModel.loadNextPage(listCount, isLoadMore = true)
        } else if (loadType == 1) {
            viewModel.loadNextFilteredPage(listCount, isLoadMore = true)
        }
    }

    /**
     * A standalone screen keeps a flat toolbar, while an embedded list leaves the parent's toolbar
     * elevation as it is.
     */
    override fun getToolbarElevation(): ElevationUtils =
        if (parentFragment == null) ElevationUtils.LevelZero else ElevationUtils.DontChange

    /**
     * Holds the bound views between onCreateView and onDestroyView; the binding!! uses in between
     * rely on that window.
     */
    private var binding: CoordinatorListBinding? = null

    private lateinit var adapter: LocationListAdapter

    private lateinit var onScrollListener: CmsScrollListener

    private var snackbar: Snackbar? = null

    /**
     * True for a standalone screen from onCreateView on, otherwise set by setUserVisibleHint; it
     * decides whether GPS prompts may appear.
     */
    private var isUserVisible = false

    private lateinit var locationManagerV2: NyLocationManagerV2
    private lateinit var permissionHelper: PermissionHelper

    private val viewModelLazy = viewModels<InviteCodeViewModel>()

    /** The store list's view model; the store tree click reads its city list and selection. */
    val viewModel: InviteCodeViewModel
        get() = viewModelLazy.value

    /** The error view of a failed load; cleared before the load is retried. */
    var errorView: View? = null
    /**
     * The snackbar anchors to the parent fragment's view when there is one, so it spans the whole
     * page, and falls back to this fragment's view.
     */
    private val anchorView: View?
        get() {
            val view = parentFragment?.view ?: view
            return view
        }

    private fun inviteViewModel(): InviteCodeViewModel {
        return viewModelLazy.value
    }

    private fun isGpsEnabled(): Boolean {
        return requireContext().isGpsServiceEnabled()
    }

    /**
     * With location permission, updates start. If GPS is then off and the list is standalone or
     * visible, an indefinite snackbar offers the settings screen, unless PageTracker reports it
     * was already shown. Without permission, the permission request is made only under the same
     * visibility condition.
     */
    private fun checkLocationService() {
        if (locationManagerV2.hasLocationPermission()) {
            locationManagerV2.startLocationUpdates()
            if (!isGpsEnabled() && (parentFragment == null || isUserVisible)) {
                val tracker = PageTracker.getInstance()
                if (tracker.hasShown("O2OLocationListFragment")) {
                    return
                }

                val anchorView = this.anchorView
                // A null anchor builds no new snackbar; an earlier one is reused if it exists, and
                // otherwise the method returns.
                if (anchorView != null) {
                    snackbar = Snackbar.make(
                        anchorView,
                        this.resources.getString(
                            StringRes.gps_service_alert_message2
                        ),
                        Snackbar.LENGTH_INDEFINITE
                    )
                        .setAction(getString(StringRes.ok), View.OnClickListener { openLocationSettings() })
                        .addCallback(SnackbarCallback())
                }
                val msg = snackbar ?: return

                msg.styleSnackbar()

                // The snackbar is built and styled even while the list is hidden, so
                // setUserVisibleHint can show it later.
                if (isUserVisible) {
                    snackbar?.show()
                }
            }
        } else {
            if (parentFragment == null || isUserVisible) {
                requestLocationPermission()
            }
        }
    }

    /** The location the list was last loaded around; a reload from the retry button clears it. */
    var selectedLocation: LatLng2? = null

    /**
     * Lets other screens check the permission without reaching the location manager.
     */
    fun isLocationPermissionGranted(): Boolean = locationManagerV2.hasLocationPermission()

    /** Reloads the list from its first page around [location] (none: the server's order). */
    fun loadStores(location: LatLng2?) {
        // The location is stored before the reset and the first-page load run.
        selectedLocation = location
        inviteViewModel().reset()
        inviteViewModel().loadLocations(false, location)
    }

    /** Asks for one location fix; the first fix on an empty list loads it. */
    fun requestLocation() {
        inviteViewModel().reset()
        locationManagerV2.startLocationUpdates()
    }

    /**
     * Request code 999 brings the user back through onActivityResult, which checks GPS again.
     */
    private fun openLocationSettings() {
        startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 999)
    }

    private fun requestLocationPermission() {
        // Once permission is granted, the callback starts location updates, and the next fix may
        // trigger the first load.
        permissionHelper.requestPermissions(
            activity,
            { locationManagerV2.startLocationUpdates() },
            *PermissionHelper.LOCATION_PERMISSIONS
        )
    }

    /**
     * The dialog can't be dismissed by back or outside taps. The positive button opens location
     * settings, and the negative button runs the caller's listener.
     */
    private fun showGpsDialog(listener: DialogInterface.OnClickListener) {
        AlertDialog.Builder(requireContext())
            .setTitle(StringRes.gps_service_alert_title)
            .setMessage(
                requireContext().getString(
                    StringRes.gps_service_alert_message,
                    getString(StringRes.app_name)
                )
            )
            .setPositiveButton(
                requireContext().getString(StringRes.enable_rightnow),
                DialogInterface.OnClickListener { _, _ -> openLocationSettings() }
            )
            .setNegativeButton(requireContext().getString(StringRes.cancel), listener)
            .setCancelable(false)
            .show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both request codes lead back here from settings or permission screens, so permission and
        // GPS state are checked again.
        if (requestCode == 555 || requestCode == 999) {
            checkLocationService()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)

        // requireArguments throws if the fragment was created without arguments. The shop id falls
        // back to the app's configured shop.
        val params = requireArguments()
        val shopId = params.getInt("com.torlanix.o2oshop.shoplist.ShopId", AppSettings.StringResolver.getShopId())
        inviteViewModel().shopId = shopId
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The map button exists only on a standalone screen; when embedded, the parent owns the
        // menu.
        if (parentFragment == null) {
            inflater.inflate(MenuIds.new_o2o_map_menu, menu)
            val item = menu.findItem(ViewIds.new_o2o_menu_item)
            // The location icon is drawn in the theme's sub-theme color.
            item.icon = IconDrawableHelper.createIconDrawable(
                requireContext(),
                iconRes = StringRes.icon_location,
                color = ThemeManager.getInstance().getThemeColor(ThemeKeys.getTheme(), ColorResources.default_sub_theme_color)
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(LayoutIds.o2o_newlocation_recycleview_layout, container, false)

        // a view missing from the layout is reported by its resource name
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(root, ViewIds.location_recyclerview)
            ?: missing(ViewIds.location_recyclerview)
        val emptyView = ViewBindings.findChildViewById<TorlanixEmptyView>(root, ViewIds.o2o_empty_view)
            ?: missing(ViewIds.o2o_empty_view)
        val title = ViewBindings.findChildViewById<TextView>(root, ViewIds.o2o_newstore_left_title)
            ?: missing(ViewIds.o2o_newstore_left_title)
        val listHeader = ViewBindings.findChildViewById<RelativeLayout>(root, ViewIds.o2o_newstore_list_header)
            ?: missing(ViewIds.o2o_newstore_list_header)
        val listHeaderStoreCount = ViewBindings.findChildViewById<TextView>(root, ViewIds.o2o_newstore_list_header_storecount)
            ?: missing(ViewIds.o2o_newstore_list_header_storecount)
        val refreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(root, ViewIds.o2o_refresh_layout)
            ?: missing(ViewIds.o2o_refresh_layout)
        // The root must be a CoordinatorLayout, or the cast throws.
        binding = CoordinatorListBinding(
            root as CoordinatorLayout,
            recyclerView,
            emptyView,
            title,
            listHeader,
            listHeaderStoreCount,
            refreshLayout,
        )

        listHeader.viewTreeObserver.addOnPreDrawListener(
            object : ViewTreeObserver.OnPreDrawListener {
                // The listener removes itself on the first pre-draw and returns true, so the frame
                // still draws.
                override fun onPreDraw(): Boolean {
                    val viewTreeObserver = binding!!.storeCreditLayout.viewTreeObserver
                    viewTreeObserver.removeOnPreDrawListener(this)
                    return true
                }
            }
        )

        binding!!.list.layoutManager = LinearLayoutManager(activity)

        onScrollListener = CmsScrollListener(this)
        binding!!.list.addOnScrollListener(onScrollListener)

        // The base class's refresh layout field is assigned before setupRefreshLayout runs.
        swipeRefreshLayout = binding!!.stroeHistoryRefreshLayout
        this.setupRefreshLayout()

        // A standalone list gets a raised header and counts as visible from the start, since
        // setUserVisibleHint comes only from a pager.
        if (parentFragment == null) {
            ElevationUtils.elevate(binding!!.storeCreditLayout, ElevationUtils.LevelOne)
            isUserVisible = true
        }

        return binding!!.rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared here as well as in onDestroyView.
        binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the cart's location listener and dismisses any snackbar before the views go away.
        ShoppingCart.getInstance().locationListener = null
        if (snackbar != null) {
            snackbar!!.dismiss()
        }
        binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        if (id == ViewIds.new_o2o_menu_item) {
            // An empty list opens nothing, but the tap is still consumed.
            if (adapter.itemCount != 0) {
                // The map needs Google Play services. Without them, the store list is never handed
                // to the map screen.
                val isGoogleMapInstalled = GoogleApiAvailability.getInstance()
                    .isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SUCCESS
                if (!isGpsEnabled()) {
                    // With GPS off, the dialog's cancel button still opens the map when Play
                    // services are present, and its positive button opens settings.
                    showGpsDialog(
                        DialogInterface.OnClickListener { _, _ ->
                            if (isGoogleMapInstalled) {
                                ActivityLauncher.openStoreMap(
                                    activity,
                                    adapter.locationList,
                                    CustomMapFragment.ShopType.SHOP_TYPE_LIST.description
                                )
                            }
                        }
                    )
                } else {
                    if (!isGoogleMapInstalled) {
                        return true
                    }
                    ActivityLauncher.openStoreMap(
                        activity,
                        adapter.locationList,
                        CustomMapFragment.ShopType.SHOP_TYPE_LIST.description
                    )
                }
            }
            return true
        } else {
            return super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        // Updates run only while resumed: they stop on pause and start again in onResume.
        locationManagerV2.stopLocationUpdates()
    }

    override fun onRefresh() {
        // A pull resets paging and reloads from the first page around the last known location,
        // which may be null.
        inviteViewModel().reset()
        val current = locationManagerV2.getCurrentLocation()
        inviteViewModel().loadLocations(true, current)
    }

    override fun onResume() {
        super.onResume()
        // Screen analytics in onResume and the GA screen name in onStart are sent only for a
        // standalone screen; a parent reports its own.
        if (parentFragment == null) {
            AnalyticsTracker.getInstance().sendScreenView(getString(StringRes.fa_store_list), null, null, false)
        }
        locationManagerV2.startLocationUpdates()
    }

    override fun onStart() {
        super.onStart()
        if (parentFragment == null) {
            sendGaScreenName(getString(StringRes.ga_screen_name_o2o_location_list))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Permission requests go through this fragment, so the results come back to it.
        permissionHelper = PermissionHelper { permissions, requestCode -> requestPermissions(permissions, requestCode) }
        locationManagerV2 = NyLocationManagerV2(
            permissionHelper,
            object : LocationUpdateListener {
                override fun onLocationUpdated(location: LatLng2) {
                    val viewModel = inviteViewModel()
                    // Only a fix that arrives before any page has loaded (page 0, load type 0)
                    // starts a load. Updates stop after every fix, so each start yields at most
                    // one fix.
                    val isFirstTime = viewModel.pageIndex == 0 && viewModel.loadType == 0
                    if (isFirstTime) {
                        viewModel.loadLocations(false, location)
                    }
                    locationManagerV2.stopLocationUpdates()
                }
            },
            null
        )

        // Tapping the adapter's location prompt re-runs the permission and GPS check.
        adapter = LocationListAdapter(requireContext()) { checkLocationService() }
        binding!!.list.adapter = adapter

        inviteViewModel().shopList.observe(
            viewLifecycleOwner,
            Observer {
                // An empty result closes the whole activity instead of showing the empty view.
                if (it.shopPickerList.isEmpty()) {
                    activity?.finish()
                } else {
                    adapter.setDataList(it.shopPickerList)
                    it.onCreateComplete()
                    // The header reads as the count in dark grey at 25dp, a space, then the
                    // shop-count label; for 12 stores, the bold part is "12".
                    val title = SpannableStringBuilder().apply {

                        val foregroundColorSpan = ForegroundColorSpan(Color.rgb(72, 72, 72))
                        val fontSizeSpan = AbsoluteSizeSpan(25, true)
                        val storeCount = "${it.shopPickerList.size}"
                        val storeCount1 = SpannableStringBuilder(
                            storeCount
                        )
                        // Both spans cover exactly the count digits.
                        storeCount1.setSpan(foregroundColorSpan, 0, storeCount.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        storeCount1.setSpan(fontSizeSpan, 0, storeCount.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                        append(storeCount1)

                        append(" ")
                        append(getString(StringRes.shop_counts))
                    }

                    binding!!.textView6.text = title
                    // Without a selected area, the title shows the "all" label.
                    binding!!.textView5.text = viewModel.selectedName ?: getString(StringRes.o2o_store_tree_all)
                }
            }
        )

        inviteViewModel().loadState.observe(
            viewLifecycleOwner,
            Observer {
                // Every load result stops the pull-to-refresh spinner.
                binding!!.stroeHistoryRefreshLayout.isRefreshing = false

                // Reaching the last page also calls onStateStart before onStateStop; every other
                // result calls onStateStop alone.
                if (it.isReachedLastPage) {
                    onScrollListener.onStateStart()
                }
                onScrollListener.onStateStop()
            }
        )

        // The current location may be null here. The first load and the retry click both use this
        // captured value, not a later fix.
        val current = locationManagerV2.getCurrentLocation()
        // An adapter that already has rows keeps them and skips the initial load.
        if (adapter.itemCount == 0) {
            inviteViewModel().reset()
            inviteViewModel().loadLocations(false, current)
            binding!!.storeCreditLayout.setOnClickListener { inviteViewModel().loadLocations(false, current) }
        }
        // The header's title opens the store tree (cities and areas) over the list.
        binding!!.textView5.setOnClickListener(ClickDispatcher(this, StoreLocation(current?.latitude, current?.longitude)))

        // find current GPS location
        checkLocationService()

        // The action bar title is set only for a standalone screen with arguments.
        if (parentFragment == null) {
            if (this.arguments != null) {
                this.setActionBarTitle(StringRes.actionbar_title_physicalstore_info)
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Visibility from a pager drives the snackbar. An existing one is shown only while GPS is
        // still off, and dismissed otherwise; without one, becoming visible re-checks only when
        // permission or GPS is missing.
        isUserVisible = isVisibleToUser

        if (snackbar != null) {
            if (isVisibleToUser && !isGpsEnabled()) {
                snackbar!!.show()
            } else {
                snackbar!!.dismiss()
            }
        } else {
            if (isVisibleToUser) {
                // The hint can arrive before onViewCreated, so the lateinit check avoids touching
                // a location manager that isn't built yet.
                if (::locationManagerV2.isInitialized && (!locationManagerV2.hasLocationPermission() || !isGpsEnabled())) {
                    checkLocationService()
                }
            }
        }
    }

    /**
     * Publishes the snackbar's visibility to snackbarObservable; being a ReplaySubject, it hands
     * past events to later subscribers as well.
     */
    private inner class SnackbarCallback : Snackbar.Callback() {

        override fun onShown(snackbar: Snackbar) {
            snackbarObservable?.onNext(BackInStockViewModel(snackbar, true))
        }

        override fun onDismissed(snackbar: Snackbar, event: Int) {
            snackbarObservable?.onNext(BackInStockViewModel(snackbar, false))
        }
    }
}
