/*
 * Runs a category list screen. It builds a checked view binding, connects a view model (built for
 * this fragment from the shop id and app context) to a RecyclerView backed by a CategoryAdapter,
 * and passes the view model's LiveData streams to observer objects that each receive this
 * fragment. onCreate may replace the service type from arguments before onViewCreated uses it for
 * the first category load, and onResume reloads when the stored shipping mode changes while
 * multi-service is on. The toolbar menu sets up share and sort providers: share reloads share info
 * and observes it again, and sort opens an order bottom sheet filled from orderState. With
 * multi-service enabled, a price hint view is added once per view and pinned to the bottom of the
 * root layout.
 */
package com.torlanix.px.telremex

import app.analytics.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.MenuItemCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.category.list.CategoryAdapter
import com.google.android.material.tabs.TabLayout
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.base.views.custom.ScrimView
import com.torlanix.px.telremex.data.ServicePageWrapper
import com.torlanix.px.telremex.toolbar.PxShareActionProvider
import com.torlanix.px.telremex.toolbar.PxSortActionProvider
import com.torlanix.px.service.ServiceDropDownView
import com.torlanix.search.result.orderv2.OrderBottomSheetDialogFragment
import app.event.AppContextHolder
import app.event.LayoutIds
import app.event.MenuIds
import res.StringRes
import app.event.ViewIds
import app.ui.binding.ServiceDropDownBinding
import dialog.ProgressBarDialog
import display.DisplayUtils
import ui.ElevationUtils as ElevationLevel
import kotlinx.coroutines.launch
import app.shoppingcart.salepage.MultiTargetClickListener
import livedata.AdapterObserver
import location.LocationManager
import app.galdatec.PayTypeStore
import shoppingcart.pricehint.ShoppingPriceHintView
import normerio.CategoryItemClickListener
import normerio.FragmentDescriptorFactory
import app.normerio.observers.NormeRioListMainObserver
import normerio.SalePageWrapperObserver
import salepagedata.TelreMexDataSource
import salepagedata.TelreMexState
import store.RetailStoreType
import session.UserSessionManager
import settings.AppSettings
import a2.OnShareClickListener as ShareClickListener
import jg.Shareable

/**
 * Most fields are public and mutable. binding, progressBarDialog and switchModeBtn are lateinit
 * and are set only in onCreateView and onViewCreated, so reading them before those run throws.
 */
@StabilityInferred(parameters = 0)
class NormeRioListMainFragment : ActionBarFragment() {

    /**
     * Created lazily on first access through a factory holding a TelreMexDataSource for the
     * current shop id, and kept in this fragment's ViewModelStore, so the same instance outlives
     * recreated views.
     */
    val viewModel: TelreMexViewModel by viewModels {
        FragmentDescriptorFactory(
            TelreMexDataSource(AppSettings.getShopId(), AppContextHolder.getAppContext())
        )
    }

    /**
     * One adapter per fragment instance: it outlives each view and is attached to the new
     * RecyclerView in every onViewCreated.
     */
    private val adapter = CategoryAdapter()

    override fun getToolbarElevation(): ElevationLevel = ElevationLevel.LevelZero

    /**
     * Read from the arguments on every access. It is 0 when there are no arguments or the key is
     * absent, because that is getInt's default.
     */
    val selectedCategory: Int
        get() = arguments?.getInt("com.torlanix.px.telremex.SelectedCategory") ?: 0

    /**
     * Starts as the stored current type when the fragment is constructed; onCreate may replace it
     * from the arguments.
     */
    var serviceType: RetailStoreType = PayTypeStore.getCurrentType()

    /**
     * Creates the arguments bundle when there is none, so this also works on a fragment built
     * without arguments; selectedCategory reads the value back.
     */
    fun setSelectedCategory(categoryId: Int) {
        if (arguments == null) {
            arguments = Bundle()
        }
        requireArguments().putInt("com.torlanix.px.telremex.SelectedCategory", categoryId)
    }

    var isFirstLoad = true
    var isReady = true
    lateinit var progressBarDialog: ProgressBarDialog
    val dragDistance = 45.0F
    lateinit var binding: ServiceDropDownBinding
    var dropDownView: ShoppingPriceHintView? = null
    /**
     * Shipping mode seen on the previous multi-service onResume. It is null until the first such
     * resume, which only records the mode and does not reload.
     */
    var lastMode: Int? = null
    lateinit var switchModeBtn: IconTextView

    /**
     * Latest order state. The sort menu reads its isOnline flag, treating null as false, and its
     * order type.
     */
    var orderState: TelreMexState? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A type passed in the arguments replaces the default and is written back to PayTypeStore.
        // Unknown, a missing value or a value of another type leaves both unchanged, because as?
        // yields null for a mismatch.
        arguments?.let {
            val serverType = (it.getSerializable("com.torlanix.px.service.type") as? RetailStoreType)
            if (serverType != null && serverType != RetailStoreType.Unknown) {
                this.serviceType = serverType
                PayTypeStore.setCurrentType(serverType)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Registered with viewLifecycleOwner, so it stops at onDestroyView and is registered again
        // when a new view is created.
        viewModel.pageEvent.observe(viewLifecycleOwner, NormeRioListMainObserver(this, 0))
    }

    override fun onResume() {
        super.onResume()
        // Sends a screen view on every resume, including returns from other screens.
        trackPageView()

        if (AppSettings.isMultiServiceEnabled()) {
            updateDropDown()

            val isInPickupMode = LocationManager.getInstance(requireContext()).getShippingMode()
            // Example: the first resume stores the mode. A later resume with a different mode
            // stores the new one and reloads the view model's selected category, passing false
            // where onViewCreated passes the online flag.
            if (lastMode == null) {
                lastMode = isInPickupMode
            } else {
                if (lastMode != isInPickupMode) {
                    lastMode = isInPickupMode

                    // Reload the category data when the shipping mode changes
                    viewModel.loadCategory(viewModel.getSelectedCategoryId(), serviceType, true, false)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 一定要放這個才會 run
        setHasOptionsMenu(true)

        // Inflated without attaching, because the fragment manager adds the returned root to the
        // container itself.
        val view = inflater.inflate(LayoutIds.salepage_list_main_px, container, false)
        // missingId is moved forward before each lookup. When a lookup gives null and return@run
        // leaves the block, it still names the absent view for the exception below.
        var missingId = ViewIds.container_sub_category
        run {
            val containerSubCategory = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = ViewIds.placeholder_sub_category
            val placeholderSubCategory = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            missingId = ViewIds.recyclerview_category
            val recyclerViewCategory = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@run
            missingId = ViewIds.sale_page_list_main_container
            val mainContainer = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
            missingId = ViewIds.sale_page_list_main_switch_mode
            val switchMode = ViewBindings.findChildViewById<IconTextView>(view, missingId) ?: return@run
            missingId = ViewIds.scrim_view
            val scrimView = ViewBindings.findChildViewById<ScrimView>(view, missingId) ?: return@run
            missingId = ViewIds.service_drop_down_view
            val serviceDropDownView = ViewBindings.findChildViewById<ServiceDropDownView>(view, missingId) ?: return@run
            missingId = ViewIds.tabLayout_category
            val tabLayoutCategory = ViewBindings.findChildViewById<TabLayout>(view, missingId) ?: return@run
            missingId = ViewIds.viewpager_category
            val viewPagerCategory = ViewBindings.findChildViewById<ViewPager2>(view, missingId) ?: return@run

            // The root is cast to ConstraintLayout, so a layout with another root type throws
            // ClassCastException here.
            binding = ServiceDropDownBinding(
                view as ConstraintLayout,
                containerSubCategory,
                placeholderSubCategory,
                recyclerViewCategory,
                mainContainer,
                switchMode,
                scrimView,
                serviceDropDownView,
                tabLayoutCategory,
                viewPagerCategory
            )
            // Returning from inside run leaves onCreateView, so the throw below is reached only
            // when a lookup returned null.
            return binding.root
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Looked up by id on the returned root rather than taken from binding.
        val recyclerViewCategory = view.findViewById<RecyclerView>(ViewIds.recyclerview_category)
        recyclerViewCategory.layoutManager = LinearLayoutManager(view.context)
        recyclerViewCategory.adapter = adapter

        // Only RetailStore asks LocationManager for the online flag; every other type loads as
        // online.
        val isOnline = if (serviceType == RetailStoreType.RetailStore) {
            LocationManager.getInstance(view.context).isOnline()
        } else {
            true
        }
        // The first load uses the category from the arguments; later reloads use the view model's
        // selected id instead.
        viewModel.loadCategory(selectedCategory, serviceType, true, isOnline)
        /**
         * This observer is used to dispatch item to [RecyclerView].
         */
        viewModel.servicePageWrappers.observe(viewLifecycleOwner, AdapterObserver(adapter, SalePageWrapperObserver(recyclerViewCategory, this)))

        // Set after the adapter is attached, so taps only reach the listener once this line has
        // run.
        adapter.onItemClick = CategoryItemClickListener(this)

        viewModel.listEvent.observe(viewLifecycleOwner, NormeRioListMainObserver(this, 6))

        viewModel.listState.observe(viewLifecycleOwner, NormeRioListMainObserver(this, 1))

        viewModel.routeEvent.observe(viewLifecycleOwner, AdapterObserver(this, view))

        // A new dialog is made for each view; the share click shows it.
        progressBarDialog = ProgressBarDialog(view.context)

        switchModeBtn = view.findViewById(ViewIds.sale_page_list_main_switch_mode)
        switchModeBtn.setOnClickListener(MultiTargetClickListener(this))

        viewModel.viewMode.observe(viewLifecycleOwner, NormeRioListMainObserver(this, 2))

        // Session changes are observed only with multi-service on, matching the check in onResume
        // and updateDropDown.
        if (AppSettings.isMultiServiceEnabled()) {
            UserSessionManager.sessionState.observe(viewLifecycleOwner, NormeRioListMainObserver(this, 3))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that the next view creates and adds its own hint view, because the old one
        // belonged to the destroyed hierarchy.
        dropDownView = null
    }

    fun trackPageView() {
        // Reports the view model's current category name and id, not the value in the arguments.
        AnalyticsTracker.getInstance().sendScreenView(getString(StringRes.fa_sale_page_category), viewModel.getCategoryName(), viewModel.getSelectedCategoryId().toString(), false)
    }

    fun trackSubCategory(label: Int) {
        // Sends nothing when no loaded sub category has this id. The id itself is sent as text,
        // with the sub category's name.
        viewModel.subCategories.value.find { it.id == label }?.let {
            AnalyticsTracker.getInstance().sendEvent(getString(StringRes.fa_sale_page_sub_category), label.toString(), it.name, getString(StringRes.fa_sale_page_category), null, null)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Inflates with the activity's inflater instead of the one passed in; with no activity,
        // nothing is inflated.
        val menuInflater = activity?.menuInflater
        menuInflater?.inflate(MenuIds.px_sale_page_list_menu, menu)

        val shareMenuItem = menu.findItem(ViewIds.px_toolbar_share)
        // as? leaves the listener unset when the item's provider is not a PxShareActionProvider.
        val shareProvider = MenuItemCompat.getActionProvider(shareMenuItem) as? PxShareActionProvider

        shareProvider?.let {
            shareProvider.shareClickListener = object : ShareClickListener {
                override fun onShareClick() {
                    progressBarDialog.show()
                    val telreMexViewModel = viewModel
                    // The link an earlier click shared is still held and would reach the new
                    // observer at once; only the link this click loads is shared.
                    val sharedBefore = telreMexViewModel.shareInfo.value
                    // Launched in the view model's scope, so the load keeps running if this view
                    // goes away and is cancelled only when the view model is cleared.
                    telreMexViewModel.viewModelScope.launch {
                        telreMexViewModel.loadShareInfo(true)
                    }
                    // Removing every shareInfo observer for this owner before adding a new one
                    // stops repeated clicks from stacking observers that would each handle the
                    // same value.
                    viewModel.shareInfo.removeObservers(viewLifecycleOwner)
                    val shareObserver = NormeRioListMainObserver(this@NormeRioListMainFragment, 7)
                    viewModel.shareInfo.observe(viewLifecycleOwner, androidx.lifecycle.Observer<Shareable> {
                        // The check compares identity, so a newly loaded object that equals the
                        // old one still gets through.
                        if (it !== sharedBefore) shareObserver.onChanged(it)
                    })

                    // Sent on every click, whatever the share load later gives.
                    AnalyticsTracker.getInstance().sendEvent(getString(StringRes.fa_share_button), viewModel.getSelectedCategoryId().toString(), viewModel.getCategoryName(), getString(StringRes.fa_sale_page_category), null, null)
                }
            }
        }

        val sortMenuItem = menu.findItem(ViewIds.px_toolbar_sort_down)
        val sortProvider = MenuItemCompat.getActionProvider(sortMenuItem) as? PxSortActionProvider

        sortProvider?.let {
            // With no orderState, the sheet gets false for its online flag, and the selected type
            // becomes the text "null" because Kotlin's toString on a null value gives that.
            sortProvider.sortClickListener = {
                val bottomSheetDialogFragment = OrderBottomSheetDialogFragment(0, this.orderState?.isOnline ?: false)

                bottomSheetDialogFragment.setOnOrderSelectedListener(listeners.ScreenCallback(this))

                bottomSheetDialogFragment.show(this.childFragmentManager, "TagOrder")
                bottomSheetDialogFragment.setSelectedOrderType(this.orderState?.order?.getOrderType().toString())
            }
        }
    }

    /**
     * Does nothing unless multi-service is enabled. The hint view is created once per view, and
     * only while attached to an activity. Every call refreshes its service type.
     */
    fun updateDropDown() {
        if (!AppSettings.isMultiServiceEnabled()) {
            return
        }

        if (dropDownView == null && activity != null) {
            val view = ShoppingPriceHintView(requireActivity())
            dropDownView = view
            view.viewFrom = binding.root.context.getString(StringRes.fa_sale_page_category)
            binding.root.addView(view)
            // Cloning after addView includes the new child, so the connections below apply to it.
            // The bottom gap is 18dp turned into pixels for the screen density, for example 54px
            // at density 3.
            ConstraintSet().apply {
                clone(binding.root)
                connect(view.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, DisplayUtils.dpToPx(18f, resources.displayMetrics))
                connect(view.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                connect(view.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                applyTo(binding.root)
            }
        }

        // Runs on every call, including when the view already existed.
        dropDownView?.setServiceType(serviceType, null)
    }

    companion object {

        @JvmStatic
        fun trackSalePageClick(
            fragment: NormeRioListMainFragment,
            servicePageWrapper: ServicePageWrapper
        ) {
            // The wrapper's type value is the event name and its name is the label; the fragment
            // is needed only to look up the category string.
            AnalyticsTracker.getInstance().sendEvent(servicePageWrapper.type.value, null, servicePageWrapper.name, fragment.getString(StringRes.fa_sale_page_category), null, null)
        }
    }
}
