/*
 * Shows the products for a set of tag category keys as a paged list whose card style the user can
 * switch, with pull-to-refresh, an order-by dialog and sharing. onCreateView inflates the layout,
 * reads the keys from the arguments and creates the adapter. It then subscribes the views to the
 * view model's LiveData: paged list, loading, refreshing, empty state, view type, list mode,
 * scroll-to-top and share link. User actions flow the other way: the radio banner calls
 * setListMode, a pull calls refresh and the share menu item calls handleShareableEvent, and the
 * results come back through those observers.
 */
package com.torlanix.category.tagcategory

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.torlanix.base.menu.MenuType
import com.torlanix.base.menu.shareview.ShareActionProvider
import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3
import com.torlanix.category.CategoryViewType
import com.torlanix.category.SalePageOrderType
import com.torlanix.category.newcategory.RadioBannerV2
import com.torlanix.category.ui.AwooTagView
import com.torlanix.floatingtoolbox.view.FloatingToolbox
import com.torlanix.ui.TripleLayoutRecyclerView
import com.torlanix.views.TorlanixEmptyView

import ixrorix.IxroRixDetailContract

import app.analytics.AnalyticsTracker
import a2.OnShareClickListener
import ui.decoration.SpacingItemDecoration

import j4.TagCategoryViewModel
import j4.TagCategoryViewModelFactory

import jg.Shareable

import m3.ThemeColorConfig
import theme.ThemeManager as ThemeColorHelper

import app.order.ListMode

import dynamiclink.DynamicLinkSocialParameters as CampaignUrlBuilderV3
import dynamiclink.DynamicLinkParameters

import text.TextStyleHelper as TextViewFontSize

import menu.MenuHelper as MenuActionProviders

import app.event.ColorResources
import app.event.DimenRes2
import app.event.LayoutIds
import app.event.StringRes2
import app.event.ViewIds

import ui.actionbar.ActionBarToggleView

@StabilityInferred(parameters = 0)
class TagCategoryFragment : PullToRefreshFragmentV3(), IxroRixDetailContract {
    /**
     * Set by onRefresh and cleared when isRefreshing turns false. While it is set, the progress
     * bar stays hidden, so only the swipe spinner shows.
     */
    private var refreshing = false

    private lateinit var adapter: TagCategoryAdapter
    private lateinit var tagCategoryKey: Array<String>
    private lateinit var root: View

    /**
     * The factory reads tagCategoryKey, so the view model must not be touched until onCreateView
     * has assigned it; the first access there comes after that assignment.
     */
    val viewModel: TagCategoryViewModel by viewModels {
        TagCategoryViewModelFactory(tagCategoryKey.toList())
    }

    /**
     * These views are looked up in root on every use, so none may be touched before
     * onCreateView assigns root.
     */
    private val recyclerView get() = root.findViewById<TripleLayoutRecyclerView>(ViewIds.recyclerview)
    /**
     * One decoration instance is reused across mode switches, which is why applyViewType removes
     * it before adding it again.
     */
    private val itemDecoration by lazy { SpacingItemDecoration() }
    private val emptyView get() = root.findViewById<TorlanixEmptyView>(ViewIds.empty_view)
    private val floatingToolbox get() = root.findViewById<FloatingToolbox>(ViewIds.floating_toolbox)
    private val progressBar get() = root.findViewById<ProgressBar>(ViewIds.progressbar)
    private val orderByButton get() = root.findViewById<TextView>(ViewIds.salepage_list_orderby_button)
    private val radioBanner get() = root.findViewById<RadioBannerV2>(ViewIds.salepage_list_radiogroup)
    private val swipeRefreshLayout get() = root.findViewById<SwipeRefreshLayout>(ViewIds.ptr_layout)
    private val awooTagView get() = root.findViewById<AwooTagView>(ViewIds.tag_category_awoo_tag_view)
    private val filterButton get() = root.findViewById<TextView>(ViewIds.salepage_list_filter_button)

    private val brandingHelper by lazy { ActionBarToggleView() }

    /**
     * Nullable, so the order-by button does nothing until this is assigned.
     */
    internal var categoryHelper: SalePageOrderType? = null
    /**
     * Assigned only in the share click handler; the shareLink observer reads it to share the link
     * that arrives after that click.
     */
    private lateinit var shareable: Shareable

    override fun hideFloatingToolbox() {
        floatingToolbox.visibility = View.GONE
    }

    /**
     * Maps a CategoryViewType onto the list layout. LARGE and LIST use one column and GRID uses
     * two, and each applies extra-small spacing and the matching adapter card style. The
     * decoration is removed first so repeated calls never stack it. A value outside the three
     * cases leaves the list with no decoration and the previous card style.
     */
    fun applyViewType(viewType: CategoryViewType) {
        recyclerView.removeItemDecoration(itemDecoration)
        recyclerView.invalidateItemDecorations()

        when (viewType) {
            CategoryViewType.LARGE -> {
                itemDecoration.mode = viewType
                itemDecoration.setSpacingRes(DimenRes2.xsmall_space)
                recyclerView.addItemDecoration(itemDecoration)
                recyclerView.viewSpan = 1
                adapter.setViewType(TagCategoryAdapter.ViewType.LARGE)
            }
            CategoryViewType.GRID -> {
                itemDecoration.mode = viewType
                itemDecoration.setSpacingRes(DimenRes2.xsmall_space)
                recyclerView.addItemDecoration(itemDecoration)
                recyclerView.viewSpan = 2
                adapter.setViewType(TagCategoryAdapter.ViewType.GRID)
            }
            CategoryViewType.LIST -> {
                itemDecoration.mode = viewType
                itemDecoration.setSpacingRes(DimenRes2.xsmall_space)
                recyclerView.addItemDecoration(itemDecoration)
                recyclerView.viewSpan = 1
                adapter.setViewType(TagCategoryAdapter.ViewType.LIST)
            }
            else -> {}
        }

        // Needed because the adapter gives every row the same view type; without a full rebind,
        // existing holders would keep the old card layout.
        adapter.notifyDataSetChanged()
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Required so that onCreateOptionsMenu runs and adds the share item.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        val shareView =
            MenuActionProviders.addMenuItem(activity as Activity, menu, MenuType.Share).actionProvider as ShareActionProvider
        shareView.setOnShareClickListener(
            object : OnShareClickListener {
                override fun onShareClick() {
                    // Both key strings are built from the same array, once joined with nothing and
                    // once with commas; for keys a and b that gives ab and a,b.
                    shareable = Shareable.TagCategory(
                        tagCategoryKey.joinToString(""),
                        tagCategoryKey.joinToString(",")
                    )

                    val url = shareable.createLink()
                    val builder = CampaignUrlBuilderV3(
                        getString(StringRes2.fa_utm_app_sharing),
                        getString(StringRes2.fa_utm_cpc),
                        getString(StringRes2.fa_tag_category)
                    )
                    val dynamicLinkParameters = DynamicLinkParameters(
                        url,
                        builder
                    )

                    // Only hands the parameters to the view model; the sharing itself happens in
                    // the shareLink observer, using the shareable assigned above.
                    viewModel.handleShareableEvent(dynamicLinkParameters)
                }
            }
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        root = inflater.inflate(LayoutIds.tag_category_fragment, container, false)
        // Must run before the first viewModel access below, because the view model factory reads
        // these keys; missing arguments yield an empty array.
        tagCategoryKey = arguments?.getStringArray("com.torlanix.extra.tagCategoryKey") ?: arrayOf()

        emptyView.setup()

        viewModel.isEmpty.observe(
            viewLifecycleOwner,
            Observer {
                emptyView.visibility = if (it) View.VISIBLE else View.GONE
            }
        )

        // Must exist before the viewType observer below is registered, because applyViewType uses
        // this lateinit adapter.
        adapter = TagCategoryAdapter()
        // Assigned before any holder exists, so every holder the adapter creates receives this
        // listener, which forwards clicks to the view model.
        adapter.listener = object : TagCategoryAdapter.OnItemClickListener {
            override fun onItemClick(channelSalePageId: Int, name: String, position: Int) {
                viewModel.onItemClick(channelSalePageId, name, position)
            }
        }

        viewModel.pagedList.observe(
            viewLifecycleOwner,
            Observer {
                adapter.submitList(it)
            }
        )
        // Starts at two columns; applyViewType then sets the span for the active mode through
        // viewSpan.
        recyclerView.layoutManager = GridLayoutManager(activity, 2)
        recyclerView.adapter = adapter

        // Hidden unconditionally, because this screen offers ordering but no filter.
        filterButton.visibility = View.GONE

        orderByButton.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(view: View) {
                    categoryHelper?.displaySalePageOrderDialog(view)
                }
            }
        )

        viewModel.isLoading.observe(
            viewLifecycleOwner,
            Observer {
                // For example, a pull sets refreshing, so a true isLoading keeps the bar hidden
                // while the swipe spinner runs; a load not started by a pull shows the bar.
                progressBar.visibility = if (it && !refreshing) View.VISIBLE else View.GONE
            }
        )

        // Hands the swipe layout to the inherited ptrLayout field. This fragment is itself the
        // refresh listener, so a pull lands in onRefresh.
        ptrLayout = swipeRefreshLayout
        swipeRefreshLayout.setColorSchemeColors(
            ThemeColorHelper.getInstance().getPullRefreshColor(
                requireContext().resources.getColor(ColorResources.bg_common_pullrefresh)
            )
        )
        swipeRefreshLayout.setOnRefreshListener(this)

        val customView =
            brandingHelper.createView(
                requireContext(),
                LayoutIds.actionbar_text_toggle,
                ViewIds.actionbar_toggle_btn
            )

        // The custom action bar view shows only the text label; the logo and the toggle are
        // hidden.
        brandingHelper.logoView.visibility = View.GONE
        brandingHelper.setToggleVisibility(View.GONE)
        customView.findViewById<TextView>(ViewIds.actionbar_shop_text).let {
            it.setTextColor(
                ThemeColorHelper.getInstance().getColorOrDefault(
                    ThemeColorConfig.getSubThemeColor(), ColorResources.default_sub_theme_color
                )
            )
            it.setText(StringRes2.salepage_category)

            TextViewFontSize.setup(it)
        }

        actionBarView = customView

        viewModel.viewType.observe(
            viewLifecycleOwner,
            Observer {
                applyViewType(it)
            }
        )

        viewModel.isRefreshing.observe(
            viewLifecycleOwner,
            Observer {
                swipeRefreshLayout.isRefreshing = it
                // Clearing the flag only on false lets the progress bar show again for loads that
                // follow a finished refresh.
                if (!it) {
                    refreshing = false
                }
            }
        )

        radioBanner.setRadioBannerOnClickListener(
            object : RadioBannerV2.OnModeSelectedListener {
                override fun onModeSelected(it: CategoryViewType) {
                    // Maps banner modes to list modes: LARGE to b, GRID to s and LIST to l; other
                    // values are ignored. The banner's checked state is set through the listMode
                    // observer below, not here.
                    when (it) {
                        CategoryViewType.LARGE -> viewModel.setListMode(ListMode.b)
                        CategoryViewType.GRID -> viewModel.setListMode(ListMode.s)
                        CategoryViewType.LIST -> viewModel.setListMode(ListMode.l)
                        else -> {}
                    }
                }
            }
        )

        viewModel.listMode.observe(
            viewLifecycleOwner,
            Observer {
                radioBanner.setCheckedMode(it)
            }
        )

        viewModel.scrollToTop.observe(
            viewLifecycleOwner,
            Observer {
                // Runs on every emission, whatever value it carries.
                recyclerView.scrollToPosition(0)
            }
        )

        viewModel.shareLink.observe(
            viewLifecycleOwner,
            Observer {
                shareable.share(requireActivity(), it)
            }
        )

        awooTagView.let { tagView ->
            // 設定來源的 Action ID
            tagView.lookName = context?.getString(StringRes2.fa_tag_category)
            tagView.lookCode = null

            // 設定標籤內容
            tagView.setCurrentLook(tagCategoryKey)
        }

        return root
    }

    /**
     * The flag is set before refresh so that a loading emission caused by the refresh does not
     * also show the progress bar.
     */
    override fun onRefresh() {
        refreshing = true

        viewModel.refresh()
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, with the keys joined without a separator as the label, the same
        // string used as the shareable's first key string.
        AnalyticsTracker.getInstance().trackScreenView(
            context?.getString(StringRes2.fa_tag_category), tagCategoryKey.joinToString(""), null, false
        )
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, not only the first, and checks the current mode, or SMALL when
        // none is set yet.
        radioBanner.setCheckedMode(viewModel.listMode.value ?: ListMode.s)
    }
}
