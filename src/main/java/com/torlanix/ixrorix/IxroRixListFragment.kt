/*
 * Shows CMS items in a two-column grid under a tab bar with three filter buttons, with
 * pull-to-refresh, paging and a share action. onCreateView inflates the layout, sets up the grid,
 * spacing and refresh layout, starts the first load, and binds five view-model streams to
 * IxroRixObserver. onActivityCreated then links list scrolling to the tab bar through a
 * ScrollHelper. A filter click stores the filter on the view model, relabels its tab, clears the
 * list and loads page 0 again. The view model's page, filters and loading state are shared by all
 * of these paths.
 */
package com.torlanix.ixrorix

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.view.isGone
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics.AnalyticsTracker
import a2.ShareListener
import ui.decoration.SpacingItemDecoration
import ch.ixrorix.IxroRixAdapter
import com.torlanix.base.menu.MenuType as MenuItemType
import com.torlanix.base.menu.shareview.ShareActionProvider
import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3
import com.torlanix.category.CategoryViewType
import com.torlanix.floatingtoolbox.view.FloatingToolbox
import com.torlanix.ixrorix.order.DropdownLayout
import com.torlanix.ixrorix.viewholder.IxroRixRecyclerView
import com.torlanix.views.TorlanixEmptyView
import ixrorix.IxroRixDetailContract
import tabbar.TabBarController
import jg.Shareable
import kotlinx.coroutines.launch
import display.DisplayUtils
import ui.ElevationUtils
import scroll.TabBarScrollListener
import r3.ScrollHelper
import dynamiclink.DynamicLinkParameters
import dynamiclink.DynamicLinkSocialParameters
import w1.MenuActionProviders
import app.ixrorix.model.IxroRixFilter
import app.event.AppContextHolder
import app.event.DimenRes2
import app.event.LayoutIds
import app.event.StringRes2
import app.event.ViewIds
import zg.ItemClickListener
import zg.IxroRixObserver
import zg.IxroRixRepository
import zg.IxroRixViewModel
import com.torlanix.ixrorix.IxroRixViewModelFactory
import zg.createDynamicLink
import zg.loadInitial

class IxroRixListFragment :
    PullToRefreshFragmentV3(),
    ScrollHelper.CmsScrollStateListener,
    IxroRixDetailContract {

    private val viewModel: IxroRixViewModel by viewModels {
        IxroRixViewModelFactory(IxroRixRepository())
    }

    companion object {
        private const val INITIAL_PAGE = 0

        /**
         * Resetting the page before clearing the adapter means the NORMAL load starts again from
         * the first page. The list is emptied at once instead of showing rows from the old filter.
         */
        private fun IxroRixListFragment.resetList() {
            viewModel.page = INITIAL_PAGE
            adapter.submitList(emptyList())
            viewModel.load(TraceListAdapter.NORMAL)
        }
    }

    private var scrollHelper: ScrollHelper? = null

    private lateinit var root: View

    /**
     * These getters call findViewById on each access, so they need root to be assigned and always
     * return the current view's children.
     */
    private val tabBar: LinearLayout get() = root.findViewById(ViewIds.layout_ixrorix_list_tab)
    private val recyclerView: IxroRixRecyclerView get() = root.findViewById(ViewIds.rv_ixrorix_list)
    internal val emptyView: TorlanixEmptyView get() = root.findViewById(ViewIds.search_empty_img)
    internal val floatingToolbox: FloatingToolbox get() = root.findViewById(ViewIds.floating_toolbox)
    private val progressBar: ProgressBar get() = root.findViewById(ViewIds.progressbar)

    /* dropdown tab buttons */
    private val categoryTabButton: Button get() = root.findViewById(ViewIds.bn_board_tab_category)
    private val brandTabButton: Button get() = root.findViewById(ViewIds.bn_board_tab_brand)
    private val heightTabButton: Button get() = root.findViewById(ViewIds.bn_board_tab_height)

    /* dropdown layouts */
    private val categoryDropdown: DropdownLayout get() = root.findViewById(ViewIds.dropdown_ixrorix_category)
    private val brandDropdown: DropdownLayout get() = root.findViewById(ViewIds.dropdown_ixrorix_brand)
    private val heightDropdown: DropdownLayout get() = root.findViewById(ViewIds.dropdown_ixrorix_height)

    private lateinit var decoration: SpacingItemDecoration

    internal val adapter: IxroRixAdapter by lazy { IxroRixAdapter() }

    private lateinit var shareable: Shareable

    /* dropdown listeners */
    private val dropdownListener = object : DropdownLayout.ToggleListener {
        // The tab bar is raised to LevelOne while no dropdown is shown and flattened to LevelZero
        // while one opens, so the open dropdown does not sit under the tab bar's shadow.
        override fun onHidden() {
            ElevationUtils.elevate(tabBar, ElevationUtils.LevelOne)
        }

        override fun onHiding() {}

        override fun onShowing() {
            ElevationUtils.elevate(tabBar, ElevationUtils.LevelZero)
        }

        override fun onShown() {}
    }

    private val categoryFilterListener = object : ItemClickListener {
        // All three filter listeners log the same analytics event with the filter name. They
        // differ only in which view-model filter and which tab button they set before resetList.
        override fun onItemClick(filter: IxroRixFilter) {
            AnalyticsTracker.getInstance().trackEvent(
                getString(StringRes2.fa_filter),
                null,
                filter.name,
                getString(StringRes2.fa_staff_board_list),
                null,
                null
            )
            viewModel.categoryFilter = filter
            categoryTabButton.text = filter.name
            resetList()
        }
    }

    private val brandFilterListener = object : ItemClickListener {
        override fun onItemClick(filter: IxroRixFilter) {
            AnalyticsTracker.getInstance().trackEvent(
                getString(StringRes2.fa_filter),
                null,
                filter.name,
                getString(StringRes2.fa_staff_board_list),
                null,
                null
            )
            viewModel.brandFilter = filter
            brandTabButton.text = filter.name
            resetList()
        }
    }

    private val heightFilterListener = object : ItemClickListener {
        override fun onItemClick(filter: IxroRixFilter) {
            AnalyticsTracker.getInstance().trackEvent(
                getString(StringRes2.fa_filter),
                null,
                filter.name,
                getString(StringRes2.fa_staff_board_list),
                null,
                null
            )
            viewModel.heightFilter = filter
            heightTabButton.text = filter.name
            resetList()
        }
    }

    /* pull-to-refresh */
    override fun onRefresh() {
        // Unlike resetList, this keeps the adapter's rows until new data arrives. scrollHelper is
        // null until onActivityCreated, so the safe call skips the reset before then.
        viewModel.page = 0
        scrollHelper?.reset()
        // Setting refreshing before the load lets the refreshing observer show the spinner state
        // first.
        viewModel.refreshing.value = true
        viewModel.load(TraceListAdapter.NORMAL)
    }

    override fun onLoadMore() {
        viewModel.load(TraceListAdapter.LOAD_MORE)
    }

    override fun hideFloatingToolbox() {
        floatingToolbox.isGone = true
    }

    override fun setupRefreshLayout() {
        // Moves the refresh spinner's resting position 70dp down so it clears the tab bar; this
        // must be set before the superclass setup runs.
        refreshLayout?.setProgressViewOffset(
            false,
            0,
            DisplayUtils.dpToPx(70f, AppContextHolder.getAppResources().displayMetrics)
        )
        super.setupRefreshLayout()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // This runs after onCreateView, so root is assigned and the tabBar and recyclerView
        // lookups find the current views.
        super.onActivityCreated(savedInstanceState)
        // The tab bar height passed here is the same dimension used as the list's header offset in
        // onCreateView.
        val tabBarController = TabBarController(
            tabBar,
            DisplayUtils.getDimenPx(DimenRes2.salepage_list_tabbar_height),
            0
        )
        val newScrollHelper = ScrollHelper(this, tabBarController)
        scrollHelper = newScrollHelper
        // Scroll events reach the ScrollHelper through this listener, and the helper calls back
        // through CmsScrollStateListener.
        recyclerView.setOnScrollListener(TabBarScrollListener(newScrollHelper))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The cast assumes the Share menu item's provider is a ShareActionProvider; any other
        // provider throws ClassCastException.
        val provider = MenuActionProviders.addMenuItem(
            activity as Activity, menu, MenuItemType.Share
        ).actionProvider as ShareActionProvider

        provider.shareListener = object : ShareListener {
            override fun onShare() {
                // shareable is assigned only inside onShare.
                shareable = Shareable.Title(getString(StringRes2.staff_board_list_title))

                val analyticsParameters = DynamicLinkSocialParameters(
                    getString(StringRes2.fa_utm_app_sharing),
                    getString(StringRes2.fa_utm_cpc),
                    getString(StringRes2.fa_staff_board_list),
                    null,
                    null
                )
                val dynamicLinkParameters = DynamicLinkParameters(
                    shareable.createLink(),
                    analyticsParameters
                )
                // Launched in viewModelScope, so link creation continues if the fragment's view is
                // destroyed and stops only when the view model is cleared.
                viewModel.viewModelScope.launch {
                    createDynamicLink(viewModel, dynamicLinkParameters)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must be assigned first, because every view lookup reads root.
        root = inflater.inflate(LayoutIds.fragment_board_list, container, false)

        // Passes 120 for the empty view's top margin, with the view anchored to the top.
        emptyView.setMarginTopWithGravityTop(120)

        // Removing the item animator turns off change and move animations when lists are
        // submitted.
        recyclerView.itemAnimator = null
        recyclerView.layoutManager = GridLayoutManager(context, 2)
        recyclerView.adapter = adapter

        decoration = SpacingItemDecoration().apply {
            setMode(CategoryViewType.GRID)
            setSpacingRes(DimenRes2.xsmall_space)
            hasHeader = true
            // If context is null, the safe calls pass null as the header offset.
            setHeaderOffset(context?.resources?.getDimension(DimenRes2.salepage_list_tabbar_height)?.toInt())
        }
        recyclerView.addItemDecoration(decoration)

        refreshLayout = root.findViewById(ViewIds.ptr_layout)
        setupRefreshLayout()

        // A null isLoading counts as not loading. For example, with isLoading null and page 0, the
        // initial load starts. With isLoading true, or a page below 0, it is skipped, which also
        // avoids a second load when the view is recreated mid-load.
        if (viewModel.isLoading.value != true && viewModel.page >= INITIAL_PAGE) {
            viewModel.viewModelScope.launch { loadInitial(viewModel) }
        }

        /* Observe viewModel */
        viewModel.refreshing.observe(viewLifecycleOwner, IxroRixObserver(this, 0))
        viewModel.items.observe(viewLifecycleOwner, IxroRixObserver(this, 1))
        viewModel.emptyState.observe(viewLifecycleOwner, IxroRixObserver(this, 2))
        viewModel.errorMessage.observe(viewLifecycleOwner, IxroRixObserver(this, 3))
        viewModel.toolboxVisible.observe(viewLifecycleOwner, IxroRixObserver(this, 4))

        // Without this, onCreateOptionsMenu is not called and the share item is never added.
        setHasOptionsMenu(true)
        return root
    }

    override fun onResume() {
        super.onResume()
        // Logs a screen view on every resume, including returns from other screens, not just the
        // first display.
        AnalyticsTracker.getInstance().trackScreenView(
            getString(StringRes2.fa_staff_board_list),
            getString(StringRes2.fa_board_list_title),
            null,
            false
        )
    }
}
