/*
 * Lets the user choose a delivery address by typing, by picking a saved address book entry, or by
 * using the device location, and shows the current delivery store when there is one. Typed text
 * goes through a TextWatcher into the shared suggestion list. Saved entries, loading, errors,
 * pickup events and location results come back through LiveData observers registered in
 * onViewCreated. All four view models are activity-scoped, so their state is shared with the
 * hosting activity and outlives this fragment's view. The location manager is attached in
 * onCreateView, released in onStop and attached again in onStart, with locationManagerReleased
 * tracking which of these happened last.
 */
package com.torlanix.px.selectstore.delivery

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStates
import com.google.android.material.snackbar.Snackbar
import com.torlanix.base.helper.NyLocationManagerV2
import com.torlanix.base.helper.PermissionHelper
import com.torlanix.base.router.args.AddressBookWebFragmentArgs
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.px.selectstore.SelectRetailStoreActivity
import com.torlanix.web.AddressBooksWebViewFragment
import settings.AppSettings
import u1.FeatureFlags2
import app.fragment.BaseFragment
import fragment.stripLeadingDigits
import listener.AddressFocusChangeListener
import location.LocationSettingsFailureListener
import location.LocationSettingsSuccessListener
import permission.PermissionRequestLauncher
import resources.R
import app.retailstore.delivery.AddressBookAdapter
import app.retailstore.delivery.AddressBookAdapter2
import app.retailstore.delivery.AddressBookDialogObserver
import app.retailstore.delivery.AddressBooksVisibilityObserver
import app.retailstore.delivery.AddressRemoveSuccessObserver
import app.retailstore.delivery.AddressSelectClickListener
import app.retailstore.delivery.AddressTextObserver
import app.retailstore.delivery.AutoFillAddressItem
import app.retailstore.delivery.BooleanFlagObserver
import app.retailstore.delivery.ConfirmAddressDialogObserver
import app.retailstore.delivery.EnterKeyListener
import app.retailstore.delivery.ErrorToastObserver
import app.retailstore.delivery.LocationFailedObserver
import app.retailstore.delivery.LocationLoadingObserver
import app.retailstore.delivery.LocationObserver
import app.retailstore.delivery.PermissionsObserver
import app.retailstore.delivery.ProgressBarObserver
import app.retailstore.delivery.RetailStoreDeliveryRepoViewModel
import app.retailstore.delivery.RetailStoreSelectionViewModel
import retailstore.RetailStoreSelectionViewModelFactory
import app.retailstore.delivery.StateEventObserver
import app.retailstore.delivery.ViewModelFactory
import app.router.routeWeb
import selectstore.SelectStoreLocationCallback
import selectstore.SelectStoreViewModel
import settings.RetailStorePickupViewModel
import location.LocationManager
import ui.ElevationUtils
import app.viewmodel.BottomNavObserver

class RetailStoreAddressSelectFragment : ActionBarFragment(), BaseFragment {
    /**
     * Built on first access, which happens in attachLocationManager during onCreateView. The same
     * helper and launcher are then handed to every location manager this fragment attaches.
     */
    val permissionHelper: PermissionHelper by lazy {
        val activityLauncher = PermissionRequestLauncher(this@RetailStoreAddressSelectFragment)
        PermissionHelper(activityLauncher)
    }

    /**
     * Scoped to the activity, so the factory runs only when the activity has no instance yet.
     * Later fragments reuse that instance and its suggestionList.
     */
    val addressViewModel: RetailStoreSelectionViewModel by activityViewModels {
        RetailStoreSelectionViewModelFactory(
            context?.applicationContext as Application
        )
    }

    val retailStoreViewModel: RetailStorePickupViewModel by activityViewModels()

    /**
     * Owns the address book list, loading state and the address events observed in onViewCreated,
     * and is also handed to both list adapters.
     */
    internal val deliveryViewModel: RetailStoreDeliveryRepoViewModel by activityViewModels {
        ViewModelFactory(
            context?.applicationContext as Application
        )
    }

    /**
     * Holds the location permission state, the current location manager and the location LiveData,
     * so it is the link between this fragment and NyLocationManagerV2.
     */
    val locationViewModel: SelectStoreViewModel by activityViewModels()

    lateinit var rootView: View
    var hasLocationChecked = false
    lateinit var addressEditText: EditText
    lateinit var blurView: View
    lateinit var autoFillRecyclerView: RecyclerView
    lateinit var description: ConstraintLayout
    lateinit var emptyView: Group
    lateinit var progressBar: ProgressBar
    lateinit var addAddressBook: TextView
    lateinit var addressBooksRecyclerView: RecyclerView
    lateinit var gpsBtn: IconTextView
    lateinit var locationLoadingProgressBar: ProgressBar

    var snackbar: Snackbar? = null
    lateinit var deliveryStoreSectionLayout: ConstraintLayout
    lateinit var deliveryStoreName: TextView
    /**
     * Always holds the last text seen by the TextWatcher. onViewCreated reads it to decide whether
     * to show the empty view when the view is built again for a fragment instance that was kept.
     */
    var searchText: String = ""

    /**
     * Set only by onStop and cleared by onStart. This stops the first onStart from attaching a
     * second manager right after onCreateView has attached one.
     */
    private var locationManagerReleased = false

    override fun getToolbarElevation(): ElevationUtils = ElevationUtils.LevelZero

    override fun handleBackPressed(): Boolean = false

    /**
     * The edit type is passed as its value, and the id is passed unchanged, including null, into
     * the bundle for the address book web screen.
     */
    fun openAddressBookWebView(editType: AddressBooksWebViewFragment.AddressBookEditType, id: Long?) {
        val bundle = AddressBookWebFragmentArgs(editType.value, id).toBundle()
        routeWeb("com.torlanix.base.router.args.AddressBookWebFragment", bundle)
            .navigate(activity, null)
    }

    /**
     * If permission is granted, asks Play Services whether the device location settings meet a
     * default LocationRequest, and the result goes to the success or failure listener. If not, a
     * permission request is posted only when AppSettings allows asking; otherwise the call does
     * nothing.
     */
    fun requestLocationAccess() {
        if (locationViewModel.getLocationPermissionState().isGranted()) {
            val request = LocationRequest()
            val builder = LocationSettingsRequest.Builder().addLocationRequest(request)
            val task = LocationServices.getSettingsClient(requireContext())
                .checkLocationSettings(builder.build())

            task.addOnSuccessListener(LocationSettingsSuccessListener(this@RetailStoreAddressSelectFragment))
            task.addOnFailureListener(LocationSettingsFailureListener(this@RetailStoreAddressSelectFragment))
        } else {
            val viewModel = locationViewModel
            if (AppSettings.instance.shouldAskLocationPermission()) {
                viewModel.requestPermissionsLiveData.postValue(PermissionHelper.locationPermissions)
            }
        }
    }

    /**
     * This is the opposite of showAddressBooks, with one difference: it hides the address book
     * controls whatever the feature flag says.
     */
    fun showEmptyView() {
        description.visibility = View.GONE
        addAddressBook.visibility = View.GONE
        addressBooksRecyclerView.visibility = View.GONE
        emptyView.visibility = View.VISIBLE
    }

    /**
     * When the flag is off, the add button and the list keep whatever visibility they had; only
     * onViewCreated explicitly hides the add button.
     */
    fun showAddressBooks() {
        description.visibility = View.VISIBLE
        emptyView.visibility = View.GONE
        if (FeatureFlags2.isAddressBookEnabled()) {
            addAddressBook.visibility = View.VISIBLE
            addressBooksRecyclerView.visibility = View.VISIBLE
        }
    }

    /**
     * The section is hidden when location is disabled or there is no delivery store. When the
     * store name is empty, the section is shown but keeps its previous text.
     */
    fun updateDeliveryStoreSection() {
        val locationManager = LocationManager.getInstance(requireContext())

        if (locationManager.isLocationDisabled() || !locationManager.hasDeliveryStore()) {
            deliveryStoreSectionLayout.visibility = View.GONE
            return
        }

        deliveryStoreSectionLayout.visibility = View.VISIBLE
        val storeName = locationManager.getDeliveryStoreName()
        if (storeName.isNotEmpty()) {
            deliveryStoreName.text = storeName.stripLeadingDigits()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result with request code 1001 and a non-null intent is handled; cancelled
        // results, other codes and a missing intent are ignored.
        if (resultCode != Activity.RESULT_OK || requestCode != 1001 || data == null) {
            return
        }

        val settingsStates = LocationSettingsStates.fromIntent(data)
        // Location is refreshed only when the returned settings report location as usable and
        // permission is still granted at that moment.
        if (settingsStates?.isLocationUsable == true &&
            locationViewModel.getLocationPermissionState().isGranted()) {
            locationViewModel.refreshLocation()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the keyboard hidden when the window opens, even though the screen starts with an
        // edit field.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        setActionBarTitle(getString(R.string.actionbar_title_select_retail_store_hour_delivery))

        // If the host is not a SelectRetailStoreActivity, the safe cast yields null and the tab
        // updates are skipped.
        val activity = context as? SelectRetailStoreActivity
        activity?.setTabVisible(true)
        activity?.updateTabs()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutId = R.layout.retail_store_address_select_fragment
        val rootView = inflater.inflate(layoutId, container, false)

        if (rootView is ViewGroup) {
            // Turning off parent-hierarchy animation keeps the root's layout change animations
            // from also animating its ancestors.
            rootView.layoutTransition.setAnimateParentHierarchy(false)
        }

        this@RetailStoreAddressSelectFragment.rootView = rootView
        addressEditText = rootView.findViewById(R.id.retail_store_address_select_fragment_edittext)
        blurView = rootView.findViewById(R.id.retail_store_address_select_fragment_blur)
        autoFillRecyclerView = rootView.findViewById(R.id.retail_store_address_select_fragment_suggest)
        description = rootView.findViewById(R.id.retail_store_delivery_description_layout)
        emptyView = rootView.findViewById(R.id.retail_store_delivery_empty_group)
        progressBar = rootView.findViewById(R.id.retail_store_address_progressbar)
        addAddressBook = rootView.findViewById(R.id.retail_store_delivery_add_address_book)
        addressBooksRecyclerView = rootView.findViewById(R.id.retail_store_delivery_address_books)
        gpsBtn = rootView.findViewById(R.id.retail_store_address_select_gps_btn)
        locationLoadingProgressBar = rootView.findViewById(R.id.retail_store_address_location_loading)
        deliveryStoreSectionLayout = rootView.findViewById(R.id.delivery_store_layout)
        deliveryStoreName = rootView.findViewById(R.id.delivery_store_name)

        // A single listener class handles all three buttons; the index picks the action, with 0
        // for the store section, 1 for adding an address book and 2 for GPS.
        deliveryStoreSectionLayout.setOnClickListener(
            AddressSelectClickListener(this@RetailStoreAddressSelectFragment, 0)
        )
        addressEditText.setOnKeyListener(EnterKeyListener(this@RetailStoreAddressSelectFragment))
        addressEditText.onFocusChangeListener = AddressFocusChangeListener(this@RetailStoreAddressSelectFragment)
        // On every edit, the watcher stores the text and restores the address book view when the
        // field is empty. It then replaces the suggestion list with the raw text. For example,
        // typing "Main" gives a single item, AutoFillAddressItem("Main"), and clearing the field
        // gives an empty list.
        addressEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val eventText = s?.toString() ?: ""
                searchText = eventText

                if (searchText.isEmpty()) {
                    showAddressBooks()
                }

                val suggestionText = searchText
                if (suggestionText.isEmpty()) {
                    addressViewModel.suggestionList.value = emptyList()
                } else {
                    addressViewModel.suggestionList.value = listOf(AutoFillAddressItem(suggestionText))
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        addAddressBook.setOnClickListener(
            AddressSelectClickListener(this@RetailStoreAddressSelectFragment, 1)
        )
        gpsBtn.setOnClickListener(
            AddressSelectClickListener(this@RetailStoreAddressSelectFragment, 2)
        )
        // Both adapters receive the view lifecycle owner, so anything they observe stops when this
        // view is destroyed.
        addressBooksRecyclerView.adapter = AddressBookAdapter(viewLifecycleOwner, deliveryViewModel)
        addressBooksRecyclerView.layoutManager = LinearLayoutManager(context)
        // The suggestion list is replaced on every keystroke, so with no item animator those
        // changes are shown without an animation.
        autoFillRecyclerView.itemAnimator = null
        autoFillRecyclerView.adapter = AddressBookAdapter2(viewLifecycleOwner, addressViewModel, deliveryViewModel)
        autoFillRecyclerView.layoutManager = LinearLayoutManager(context)

        emptyView.clearAnimation()
        // A new location manager is attached for each view. onStop releases it, and onStart sets
        // up a new one when the fragment starts again with the same view.
        attachLocationManager()

        setHasOptionsMenu(true)
        return rootView
    }

    /**
     * Dismisses any snackbar still on screen, so it does not stay visible after the fragment is
     * gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        snackbar?.dismiss()
    }

    /**
     * Address books are requested again on every resume, not just once, whenever the feature flag
     * is on.
     */
    override fun onResume() {
        super.onResume()
        showAddressBooks()
        if (FeatureFlags2.isAddressBookEnabled()) {
            deliveryViewModel.getAddressBooks(true)
        }
    }

    override fun onStart() {
        super.onStart()
        if (locationManagerReleased) {
            attachLocationManager()
            locationManagerReleased = false
        }
    }

    /**
     * Replaces the view model's location manager with a new one. Its callback writes back into
     * locationViewModel, and the third argument is null.
     */
    private fun attachLocationManager() {
        locationViewModel.locationManager = NyLocationManagerV2(
            this@RetailStoreAddressSelectFragment.permissionHelper,
            SelectStoreLocationCallback(locationViewModel), null
        )
    }

    /**
     * Besides releasing the manager, this resets the permission state and clears the loading flag.
     * Without that, a spinner could still be showing when the screen starts again.
     */
    override fun onStop() {
        super.onStop()
        locationViewModel.releaseLocationManager()
        locationManagerReleased = true
        locationViewModel.getLocationPermissionState().reset()
        locationViewModel.setLocationLoading(false)
    }

    /**
     * Steps run in this order: button visibility, the empty view, filling in the address or
     * requesting location, the store section, and then the observers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        addAddressBook.visibility = if (FeatureFlags2.isAddressBookEnabled()) View.VISIBLE else View.GONE

        // Applies only when text was typed before this view was rebuilt and the pickup store list
        // is not empty.
        if (searchText.isNotEmpty() && retailStoreViewModel.storeList.value.isNotEmpty()) {
            showEmptyView()
        }

        // A saved address goes through setText, which fires the TextWatcher. That sets searchText
        // and a one-item suggestion list. With no saved address, the location request is marked
        // first and then started.
        val address = LocationManager.getInstance(requireContext()).getAddress()
        if (address.isNotEmpty()) {
            addressEditText.setText(address)
        } else {
            locationViewModel.isLocationRequested = true
            requestLocationAccess()
        }
        updateDeliveryStoreSection()
        // Every observer is tied to the view lifecycle. When the view is rebuilt, the old
        // observers are removed, so registering them again here does not duplicate them.
        val owner = getViewLifecycleOwner()
        deliveryViewModel.addressSelectLiveData.observe(
            owner,
            BottomNavObserver(this@RetailStoreAddressSelectFragment)
        )
        deliveryViewModel.loadingState
            .observe(owner, ProgressBarObserver(this@RetailStoreAddressSelectFragment))
        retailStoreViewModel.pickupEvent.observe(
            this.getViewLifecycleOwner(),
            BooleanFlagObserver(this@RetailStoreAddressSelectFragment)
        )
        retailStoreViewModel.pickupStateEvent.observe(
            this.getViewLifecycleOwner(),
            StateEventObserver(this@RetailStoreAddressSelectFragment)
        )
        deliveryViewModel.addressListFlow.observe(
            this.getViewLifecycleOwner(),
            AddressBooksVisibilityObserver(this@RetailStoreAddressSelectFragment)
        )
        deliveryViewModel.storeListState.observe(
            viewLifecycleOwner,
            AddressTextObserver(this@RetailStoreAddressSelectFragment)
        )
        deliveryViewModel.longClickEvent.observe(
            this.getViewLifecycleOwner(),
            AddressBookDialogObserver(this@RetailStoreAddressSelectFragment)
        )
        deliveryViewModel.errorLiveData.observe(
            this.getViewLifecycleOwner(),
            ErrorToastObserver(this@RetailStoreAddressSelectFragment)
        )
        deliveryViewModel.successEvent.observe(
            this.getViewLifecycleOwner(),
            AddressRemoveSuccessObserver(this@RetailStoreAddressSelectFragment)
        )
        deliveryViewModel.navigationEvent.observe(
            this.getViewLifecycleOwner(),
            ConfirmAddressDialogObserver(this@RetailStoreAddressSelectFragment)
        )
        locationViewModel.permissionsLiveData
            .observe(this.getViewLifecycleOwner(), PermissionsObserver(this@RetailStoreAddressSelectFragment))
        locationViewModel.locationLiveData
            .observe(this.getViewLifecycleOwner(), LocationObserver(this@RetailStoreAddressSelectFragment))
        locationViewModel.loadingLiveData
            .observe(this.getViewLifecycleOwner(), LocationLoadingObserver(this@RetailStoreAddressSelectFragment))
        locationViewModel.locationFailedLiveData.observe(
            this.getViewLifecycleOwner(),
            LocationFailedObserver(this@RetailStoreAddressSelectFragment)
        )
    }

    companion object {
        /**
         * A computed getter, so every call reads the string resource id again instead of storing
         * it.
         */
        val deliveryTabTitleRes: Int
        get() = R.string.select_retail_store_tab_delivery
    }
}
