/*
 * Shows the shop's referee store locations fetched from the server, lets the user filter them by
 * name, and orders them by distance once a device position is known. loadReferees fills
 * locationInfos, the unfiltered master list; applyNearbySort, the plain-list branch of onLoaded,
 * and filterBySearch each build a fresh list from it, add title rows, and hand that list to the
 * adapter. checkLocationPermission drives the permission request and the two indefinite snackbars.
 * Their callbacks record each alert in PageTracker when shown and lift the list above the
 * snackbar. onCreateView must run before onActivityCreated, because it creates the location
 * manager and views that loadReferees and checkLocationPermission dereference with !!.
 */
package com.torlanix.settings.referee

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.navigation.fragment.navArgs
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.snackbar.Snackbar
import com.torlanix.base.helper.NyLocationManagerV2
import com.torlanix.base.helper.PermissionHelper
import com.torlanix.base.router.args.LocationRefereeListFragmentArgs
import com.torlanix.base.views.appcompat.RetrofitActionBarListFragment
import com.torlanix.data.model.referee.RefereeInsert
import com.torlanix.data.model.referee.RefereeLocationList
import com.torlanix.data.model.referee.RefereeLocationListInfo
import com.torlanix.retrofit.TorlaNixApiClient

import ixdabex.popup.ClickHandler

import api.ApiCallExecutor

import app.R
import app.getAppContext

import settings.AppSettings

import java.util.Collections
import java.util.Locale

import launcher.ActivityLauncher

import app.shoppingcart.salepage.MultiTargetClickListener

import geo.LatLng2
import location.LocationUpdateCallback

import locationutil.isLocationEnabled

import app.permission.PermissionResult as Permission
import app.permission.PermissionRequester

import notify.setting.EmailPreferences

import refereelist.CancelClickListener
import refereelist.ConfirmClickListener
import refereelist.DistanceComparator
import refereelist.RefereeLocationSubscriber

import router.ActionRunner

import style.applyStyle

import theme.IconDrawableHelper
import theme.ThemeKeys
import theme.ThemeManager

import tracking.PageTracker

import widget.SectionHeaderItem

class LocationRefereeListFragment : RetrofitActionBarListFragment(), AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Created in onCreateView and shared by the location manager and the permission request in
     * checkLocationPermission.
     */
    private lateinit var mPermissionHelper: PermissionHelper
    /**
     * Row index of the store last tapped in the confirm-dialog branch of onItemClick; nothing in
     * this class reads it.
     */
    internal var selectedPosition: Int = 0
    internal var refereeInsert: RefereeInsert? = null
    /**
     * Nullable, but set in onCreateView and always used with !!, so any lifecycle call that
     * reaches it before onCreateView throws.
     */
    private var locationManager: NyLocationManagerV2? = null
    private var searchText = ""
    private var searchMenuItem: MenuItem? = null
    /**
     * Assigned in onActivityCreated; each sort or filter replaces its locations list as a whole
     * rather than editing it.
     */
    private lateinit var mAdapter: RefereeLocationListAdapter
    private var progressBar: ProgressBar? = null
    private var emptyView: TextView? = null
    private var swipeLayout: SwipeRefreshLayout? = null
    /**
     * Key under which PageTracker records that this page's alerts were shown.
     */
    private val fragmentName = LocationRefereeListFragment::class.java.simpleName
    /**
     * Master copy of the server list with no title rows; it is only copied into new lists, so
     * headers and filters never change it.
     */
    private val locationInfos: ArrayList<RefereeLocationListInfo> = arrayListOf()
    private lateinit var loadingTracker: EmailPreferences
    /**
     * showEmployeeList decides whether tapping a store opens its employee list or the confirm
     * dialog.
     */
    private val navArgs: LocationRefereeListFragmentArgs by navArgs()
    /**
     * Both callbacks record their own alert in PageTracker, then shift the layout through
     * SnackbarLayoutCallback.
     */
    private val pageShownCallback: Snackbar.Callback = PageShownCallback()
    private val permissionShownCallback: Snackbar.Callback = PermissionShownCallback()

    /**
     * False when the fragment has no context, for example after detaching; otherwise it reports
     * the device location setting.
     */
    internal val isLocationServiceEnabled: Boolean
        get() {
            val context = context ?: return false
            return context.isLocationEnabled()
        }

    /**
     * With permission, location updates start and an alert may appear if the location service is
     * off. Without it, permissions are requested. Runs from onActivityCreated and again on return
     * from request codes 998 and 999.
     */
    internal fun checkLocationPermission() {
        if (locationManager!!.hasLocationPermission()) {
            locationManager!!.startLocationUpdates()

            if (isLocationServiceEnabled) {
                return
            }

            // The service alert appears at most once per fragmentName; PageShownCallback records
            // it the first time it is shown.
            if (PageTracker.getInstance().hasShownServiceAlert(fragmentName)) {
                return
            }

            val view = requireView()
            val message = String.format(
                    getString(R.string.gps_service_alert_message2),
                    getString(R.string.app_name))
            val snackbar = Snackbar
                    .make(view, message, Snackbar.LENGTH_INDEFINITE)
                    .setAction(getString(R.string.ok), MultiTargetClickListener(this))
                    .addCallback(pageShownCallback)
            snackbar.applyStyle()
            snackbar.show()
        } else {
            // Only grant, rationale and permanent denial react; cancel and plain denial leave the
            // screen as it is.
            mPermissionHelper.requestPermissions(requireActivity(), object : PermissionHelper.PermissionCallback {
                override fun onGranted(permission: Permission) {
                    // Re-entering takes the granted branch, which starts updates and may show the
                    // service alert.
                    checkLocationPermission()
                }

                override fun onCancelled() {

                }

                override fun onShowRationale(requestAgainInvokable: () -> Unit) {
                    // The rationale snackbar follows the same show-once rule, using the separate
                    // permission map; its OK button hands requestAgainInvokable to ClickHandler.
                    if (PageTracker.getInstance().hasShownPermissionAlert(fragmentName)) {
                        return
                    }
                    val snackbar = Snackbar.make(requireView(), R.string.location_permission_snackbar_allow_position_info, Snackbar.LENGTH_INDEFINITE)
                            .setAction(getString(R.string.ok), ClickHandler(this@LocationRefereeListFragment, requestAgainInvokable))
                            .addCallback(permissionShownCallback)
                    snackbar.applyStyle()
                    snackbar.show()
                }

                override fun onPermanentlyDenied() {
                    // Request code 999 comes back through onActivityResult, which checks the
                    // permission again.
                    ActivityLauncher.openAppSettings(requireActivity(), 999)
                }

                override fun onDenied(requestAgainInvokable: () -> Unit) {

                }
            }, *PermissionHelper.LOCATION_PERMISSIONS)

        }
    }

    /**
     * Shows the progress bar, then requests the location list for the current shop id;
     * RefereeLocationSubscriber receives callback and this fragment. Pull-to-refresh uses it too.
     */
    private fun loadReferees() {
        val callback = object : LocationsLoadedCallback {
            override fun onLoaded(refereeLocationList: RefereeLocationList) {
                // Clearing first makes a refresh replace the master list instead of appending a
                // second copy.
                locationInfos.clear()
                locationInfos.addAll(refereeLocationList.datum.LocationList)

                // If location services are on and location permission is granted, the nearby sort
                // hides the progress bar; otherwise the plain list with an "all list" header at
                // row 0 does.
                if (isLocationServiceEnabled && locationManager!!.hasLocationPermission()) {
                    // If no position is known yet, applyNearbySort returns at once and the
                    // progress bar stays visible until the location callback sorts.
                    applyNearbySort(this@LocationRefereeListFragment)
                } else {
                    val list = ArrayList<RefereeLocationListInfo>().apply {
                        addAll(locationInfos)
                        // The "all list" title takes row 0, so 3 stores give 4 rows: [all, s1, s2,
                        // s3].
                        this.add(0, RefereeLocationListInfo(getString(R.string.referee_location_all_list)))
                    }
                    mAdapter.locations = list
                    mAdapter.listMode = RefereeLocationListAdapter.ListMode.All
                    mAdapter.notifyDataSetChanged()
                    progressBar!!.visibility = View.GONE
                }
                // The refresh spinner stops in both branches, even when the nearby sort is still
                // waiting for a position.
                swipeLayout!!.isRefreshing = false
            }
        }
        progressBar!!.visibility = View.VISIBLE
        val shopId = AppSettings.instance.getShopId()
        // The request is registered through the base class's addDisposable; onLoaded runs only if
        // the subscriber calls it.
        addDisposable(ApiCallExecutor.execute(TorlaNixApiClient.instance.webApiService.getAppRefereeLocationList(shopId))
                .subscribeWith(RefereeLocationSubscriber(callback, this)))
    }

    /**
     * The adapter must exist before loadReferees, because onLoaded writes into mAdapter.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        mAdapter = RefereeLocationListAdapter(activity)
        listAdapter = mAdapter

        listView.onItemClickListener = this

        loadReferees()
        checkLocationPermission()
    }

    /**
     * Both codes repeat the permission check; 999 is the code this class passes to
     * openAppSettings.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            998, 999 -> checkLocationPermission()
        }
    }

    /**
     * Inflates the search menu and tints its icon with the sub-theme color, falling back to the
     * default sub-theme color resource.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        requireActivity().menuInflater.inflate(R.menu.referee_menu, menu)
        searchMenuItem = menu.findItem(R.id.referee_search)


        val drawable = IconDrawableHelper.createStateListDrawable(
                context,
                iconRes = R.string.icon_common_search,
                normalColor = ThemeManager.getInstance().getThemeColor(ThemeKeys.subTheme(), R.color.default_sub_theme_color)
        )
        searchMenuItem?.icon = drawable


        (searchMenuItem?.actionView as SearchView).setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves the SearchView's own submit handling in place.
            override fun onQueryTextSubmit(query: String): Boolean {
                filterBySearch(this@LocationRefereeListFragment, query)
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                //若列表沒讀完，直接略過搜尋邏輯
                searchText = newText
                if (locationInfos.size != 0) {
                    filterBySearch(this@LocationRefereeListFragment, searchText)
                }
                return false
            }
        })
    }

    /**
     * Builds the permission helper, the location manager with its update callback, and the
     * progress, empty and swipe views that later methods use.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.referee_specify, container, false)

        mPermissionHelper = PermissionHelper(PermissionRequester(this))
        locationManager = NyLocationManagerV2(mPermissionHelper, object : LocationUpdateCallback {
            // Each start of updates gives one sort: the first fix sorts, then updates stop until
            // onResume or the granted path starts them again.
            override fun onLocationUpdated(latLng2: LatLng2) {
                applyNearbySort(this@LocationRefereeListFragment)
                locationManager!!.stopLocationUpdates()
            }

        })

        loadingTracker = EmailPreferences(context)
        progressBar = view.findViewById(R.id.progressbar)
        emptyView = view.findViewById(R.id.hide_Text)

        val swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.ptr_layout)
        swipeRefreshLayout.setOnRefreshListener(this)
        // The pull-to-refresh color is the resource color passed through
        // ThemeManager.resolveColor.
        swipeRefreshLayout.setColorSchemeColors(ThemeManager.getInstance().resolveColor(
                swipeRefreshLayout.context.resources.getColor(R.color.bg_common_pullrefresh)
        ))
        swipeLayout = swipeRefreshLayout

        setActionBarTitle(R.string.actionbar_title_specify_referee)
        return view
    }

    /**
     * Rows whose Id is 0 do nothing. Other rows either open RefereeEmployeeListFragment with the
     * store id and name under the two bundle keys, or ask for confirmation in a dialog.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        // Guards against taps while the adapter has no rows.
        if (mAdapter.count == 0) return
        if (mAdapter.locations[position].Id != 0L) {
            // toInt keeps only the low 32 bits of the Long Id.
            val storeId = mAdapter.locations[position].Id.toInt()
            val storeName = mAdapter.locations[position].Name
            if (navArgs.showEmployeeList) {
                val bundle = Bundle()
                bundle.putInt("com.torlanix.location.id", storeId)
                bundle.putString("com.torlanix.location.name", storeName)
                val runner = ActionRunner.forFragment(RefereeEmployeeListFragment::class.java)
                runner.arguments = bundle
                runner.start(activity)
            } else {
                selectedPosition = position

                val builder = AlertDialog.Builder(activity)
                builder.setTitle(R.string.referee_notice_dialog_title_onlystore)
                // The store name and two nextline strings are drawn at 20 dp by the
                // AbsoluteSizeSpan; the notice text after them keeps the default size.
                val message = storeName + getString(R.string.nextline) + getString(R.string.nextline)
                val secondMessage = getAppContext().getString(R.string.referee_notice_dialog_content_test)
                val string = SpannableString(secondMessage)
                val content = SpannableString(message)
                content.setSpan(AbsoluteSizeSpan(20, true), 0, content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder.setMessage(TextUtils.concat(content, string))

                // Confirm receives the store id and cancel receives 0. Because the dialog cannot
                // be cancelled, the user must press one of the two buttons.
                builder.setPositiveButton(R.string.ok, ConfirmClickListener(this, storeId))
                builder.setNegativeButton(R.string.referee_notice_dialog_reduce, CancelClickListener(this, 0))
                builder.setCancelable(false)
                builder.show()
            }

        }
    }

    /**
     * Stops location updates while hidden, and collapses the search view if the menu has been
     * created.
     */
    override fun onPause() {
        super.onPause()
        locationManager!!.stopLocationUpdates()
        if (searchMenuItem != null) {
            searchMenuItem!!.collapseActionView()
        }
    }

    /**
     * Reloads from the server; onLoaded clears the spinner.
     */
    override fun onRefresh() {
        loadReferees()
    }

    override fun onResume() {
        super.onResume()
        locationManager!!.startLocationUpdates()
    }

    /**
     * Shows the error text with only an OK button that does nothing more; it is not called within
     * this class.
     */
    internal fun showBindingFailedDialog(errorMessage: String) {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(R.string.referee_binding_failed_title)
        builder.setMessage(errorMessage)
        builder.setPositiveButton(R.string.ok) { dialog, which -> }
        builder.setCancelable(false)
        builder.show()
    }

    /**
     * Passed to RefereeLocationSubscriber in loadReferees; onLoaded receives the server's list.
     */
    interface LocationsLoadedCallback {
        fun onLoaded(refereeLocationList: RefereeLocationList)
    }

    /**
     * Records the location-service alert for this page, then lifts the list.
     */
    internal inner class PageShownCallback : SnackbarLayoutCallback() {

        override fun onShown(snackbar: Snackbar) {
            PageTracker.getInstance().serviceAlertShownPages.put(fragmentName, true)
            super.onShown(snackbar)
        }
    }

    /**
     * Records the permission rationale alert for this page, then lifts the list.
     */
    internal inner class PermissionShownCallback : SnackbarLayoutCallback() {

        override fun onShown(snackbar: Snackbar) {
            PageTracker.getInstance().permissionAlertShownPages.put(fragmentName, true)
            super.onShown(snackbar)
        }
    }

    /**
     * Lifts the list above the snackbar while it is shown and restores it when dismissed.
     */
    internal open inner class SnackbarLayoutCallback : Snackbar.Callback() {

        /**
         * Gives the swipe layout and the list a bottom margin equal to the snackbar's height. If
         * the list is scrolled and its last row is visible, it posts a SectionHeaderItem runnable
         * for that last index to run after the layout pass.
         */
        override fun onShown(snackbar: Snackbar) {
            // The snackbar can outlive the fragment's view, so a missing view ends the call.
            if (view == null || swipeLayout == null) return

            val params = RelativeLayout.LayoutParams(listView.layoutParams)
            val bottomMargin = snackbar.view.height
            params.setMargins(0, 0, 0, bottomMargin)

            swipeLayout!!.layoutParams = params
            listView.layoutParams = params
            // Index of the last adapter row, compared with the last visible position.
            val index = listView.adapter.count - 1
            if (listView.firstVisiblePosition != 0) {
                if (listView.lastVisiblePosition == index) {
                    listView.post(SectionHeaderItem(this@LocationRefereeListFragment, index))
                }
            }
        }

        /**
         * Restores a zero margin on both views once the snackbar is gone.
         */
        override fun onDismissed(snackbar: Snackbar, event: Int) {
            if (view == null || swipeLayout == null) return

            val params = RelativeLayout.LayoutParams(listView.layoutParams)
            params.setMargins(0, 0, 0, 0)

            swipeLayout!!.layoutParams = params
            listView.layoutParams = params
        }
    }

    companion object {

        /**
         * Sorts only locations that have both coordinates by distance from the last known
         * position, then appends those missing either one in their server order. Row 0 is the
         * "open" header; when there are two or more stores the "all list" header goes in at index
         * 2, so the single nearest store sits alone under the first header. For example, 4 stores
         * give [open, nearest, all, 2nd, 3rd, 4th], while 1 store gives [open, store] with no
         * second header. Until a first position is known it does nothing; the next fix sorts.
         */
        private fun applyNearbySort(fragment: LocationRefereeListFragment) {
            // Returns with no change until the location manager has a position.
            val userLatLng = fragment.locationManager!!.getCurrentLocation() ?: return
            val comparator = DistanceComparator(userLatLng.latitude, userLatLng.longitude)
            val list = ArrayList<RefereeLocationListInfo>()

            val current = fragment.locationInfos
            val ls1 = ArrayList<RefereeLocationListInfo>()
            val ls2 = ArrayList<RefereeLocationListInfo>()

            // Locations without coordinates cannot be sorted by distance and go to the end
            for (ls in current) {
                // A null or empty latitude or longitude sends the entry to the unsorted tail.
                if (TextUtils.isEmpty(ls.Latitude) || TextUtils.isEmpty(ls.Longitude)) {
                    ls1.add(ls)
                } else {
                    ls2.add(ls)
                }
            }
            list.addAll(ls2)

            // Only entries with both coordinates are sorted, by distance from the user's position;
            // the tail keeps server order.
            Collections.sort(list, comparator)
            list.addAll(ls1)

            list.add(0, RefereeLocationListInfo(fragment.getString(R.string.referee_location_list_open)))
            // With the "open" title already at row 0, a size above 2 means at least two stores.
            if (list.size > 2) {
                list.add(2, RefereeLocationListInfo(fragment.getString(R.string.referee_location_all_list)))
            }
            fragment.mAdapter.locations = list
            fragment.mAdapter.listMode = RefereeLocationListAdapter.ListMode.Nearest
            fragment.mAdapter.notifyDataSetChanged()
            fragment.progressBar!!.visibility = View.GONE
        }

        /**
         * An empty query restores the full list, nearby-sorted or plain. Any other query keeps
         * stores whose name contains it, ignoring case, under a "fit store" title. When nothing
         * matches, the list is emptied and the empty view shown.
         */
        private fun filterBySearch(fragment: LocationRefereeListFragment, query: String) {
            val ls = ArrayList<RefereeLocationListInfo>()
            // Trimming drops spaces and control characters at both ends, and Locale.ROOT
            // lowercasing avoids locale-specific case rules: "  Main " becomes "main".
            val newQuery = query.trim { it <= ' ' }.lowercase(Locale.ROOT)
            ls.clear()
            if (newQuery.isEmpty()) {
                ls.addAll(fragment.locationInfos)
                // This gate uses the nearby-sort setting and the location service, not the
                // permission. When no position is known, ls keeps server order but still gets the
                // Nearest titles.
                if (AppSettings.instance.isNearbySortEnabled() && fragment.isLocationServiceEnabled) {
                    val userLatLng = fragment.locationManager!!.getCurrentLocation()
                    if (userLatLng != null) {
                        ls.clear()
                        ls.addAll(fragment.locationInfos
                                .filter { !TextUtils.isEmpty(it.Latitude) && !TextUtils.isEmpty(it.Longitude) }
                                .sortedWith(DistanceComparator(userLatLng.latitude, userLatLng.longitude)))
                        ls.addAll(fragment.locationInfos
                                .filter { TextUtils.isEmpty(it.Latitude) || TextUtils.isEmpty(it.Longitude) })
                    }
                    // Same title layout as applyNearbySort: 1 store gives [open, store], while 3
                    // give [open, nearest, all, 2nd, 3rd].
                    ls.add(0, RefereeLocationListInfo(fragment.getString(R.string.referee_location_list_open)))
                    if (ls.size > 2) {
                        ls.add(2, RefereeLocationListInfo(fragment.getString(R.string.referee_location_all_list)))
                    }

                    fragment.mAdapter.locations = ls
                    fragment.mAdapter.listMode = RefereeLocationListAdapter.ListMode.Nearest
                    fragment.mAdapter.notifyDataSetChanged()
                } else {
                    // The plain list gets only the "all list" title at row 0.
                    ls.add(0, RefereeLocationListInfo(fragment.getString(R.string.referee_location_all_list)))
                    fragment.mAdapter.locations = ls
                    fragment.mAdapter.listMode = RefereeLocationListAdapter.ListMode.All
                    fragment.mAdapter.notifyDataSetChanged()
                }

                // Hides an empty view left over from an earlier search with no matches.
                fragment.emptyView!!.visibility = View.GONE
            } else {
                for (wp in fragment.locationInfos) {
                    val info = wp.Name
                    // Entries with a null name never match. The name is lowercased then trimmed,
                    // so "Main St" matches the query "n s".
                    if (info != null
                            && info.lowercase(Locale.ROOT).trim { it <= ' ' }.contains(newQuery)) {
                        ls.add(wp)
                    }
                }
                when {
                    ls.size <= 0 -> {
                        fragment.emptyView!!.visibility = View.VISIBLE
                        // Clears the adapter's current list in place, title rows included;
                        // locationInfos is a separate list and stays intact.
                        val locations = fragment.mAdapter.locations
                        locations.clear()
                        fragment.mAdapter.notifyDataSetChanged()
                    }
                    else -> {
                        fragment.emptyView!!.visibility = View.GONE
                        // The title takes row 0, so matches start at row 1.
                        ls.add(0, RefereeLocationListInfo(fragment.getString(R.string.referee_location_fit_store)))
                        fragment.mAdapter.locations = ls
                        fragment.mAdapter.listMode = RefereeLocationListAdapter.ListMode.FitSearch
                        fragment.mAdapter.notifyDataSetChanged()
                    }
                }

            }
        }

    }

}
