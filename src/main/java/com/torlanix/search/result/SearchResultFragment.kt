/*
 * Shows product search results in a pull-to-refresh list that can switch between one-column and
 * two-column layouts. When the fragment attaches, it reads its arguments and starts a search on
 * the view model before any view exists. onCreateView then inflates the layout and wires the
 * adapter, buttons and layout switcher, and onActivityCreated registers the remaining view-model
 * observers and the tab-bar scroll controller. Refresh and load-more both ask the view model to
 * load, passing the column count read from LocationManager at that moment. The chosen layout mode
 * is kept in a field so onStart can restore the switcher after the view is rebuilt.
 */
package com.torlanix.search.result

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics.AnalyticsTracker
import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3
import com.torlanix.category.CategoryViewType
import com.torlanix.category.SearchOrderType
import com.torlanix.category.newcategory.RadioBannerV2
import com.torlanix.category.newcategory.SalePageCategoryAdapter
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.floatingtoolbox.view.FloatingToolbox
import com.torlanix.ui.StackLayout
import com.torlanix.ui.TripleLayoutRecyclerView
import com.torlanix.views.TorlanixEmptyView
import settings.AppSettings
import display.DisplayUtils
import ui.ElevationUtils
import ui.decoration.SpacingItemDecoration
import app.order.ListMode
import location.LocationManager
import router.AppRouter.productPage
import repository.SearchRepository
import request.SearchRequest
import app.event.AppContextHolder
import res.R
import router.AppRouter
import app.payment.promotion.SalePageClickListener
import scroll.TabBarScrollListener
import scrollstate.CmsScrollStateController
import app.search.result.PayAndShippingType
import app.search.result.SearchResultClickListener
import searchresult.SearchResultObserver
import searchresult.SearchResultViewModel
import searchresult.SearchResultViewModelFactory
import tabbar.TabBarController
import tracking.gaevents.SearchResultEvent
import java.util.regex.Pattern

/**
 * Also acts as the listener for CmsScrollStateController, which onActivityCreated builds with this
 * fragment as its first argument.
 */
class SearchResultFragment : PullToRefreshFragmentV3(), CmsScrollStateController.CmsScrollStateListener {

    /**
     * Zero elevation leaves the toolbar flat.
     */
    override fun getToolbarElevation(): ElevationUtils {
        return ElevationUtils.LevelZero
    }

    /**
     * Moves the refresh spinner so it stops 70 dp below the top, starting from 0 with no scaling,
     * before the base class applies its own offset handling.
     */
    override fun setSwipeRefreshLayoutOffset() {
        swipeRefreshLayout?.setProgressViewOffset(
            false,
            0,
            DisplayUtils.dpToPx(70f, AppContextHolder.getResources().displayMetrics)
        )
        super.setSwipeRefreshLayoutOffset()
    }

    /**
     * Scoped to this fragment's own viewModelStore. The factory casts the application context, so
     * the first access must come while the fragment is attached; onAttach only touches it after
     * super.onAttach.
     */
    val viewModel: SearchResultViewModel by createViewModelLazy(
        SearchResultViewModel::class,
        { viewModelStore },
        {
            SearchResultViewModelFactory(
                context?.applicationContext as Application,
                SearchRepository()
            )
        }
    )

    /**
     * Assigned only in onCreateView; every view getter below reads through it.
     */
    private lateinit var root: View
    /**
     * Starts as ListMode.s, the same value the GRID branch sets, which matches the 2-span
     * GridLayoutManager set up in onCreateView.
     */
    private var layoutMode = ListMode.s
    /**
     * These views are looked up in the current root on each use, so none may be touched before
     * root is inflated in onCreateView.
     */
    private val telreMexMainLayout get() = root.findViewById<View>(R.id.salepage_list_main_layout)
    val emptyImage get() = root.findViewById<TorlanixEmptyView>(R.id.search_empty_img)
    val emptyPoweredByText get() = root.findViewById<TextView>(R.id.search_empty_powered_by_awoo)
    private val shopBrandBottomLayout get() = root.findViewById<RelativeLayout>(R.id.shop_brand_bottom)
    private val radioBanner get() = root.findViewById<RadioBannerV2>(R.id.salepage_list_radiogroup)
    val progressBar get() = root.findViewById<ProgressBar>(R.id.progressbar)
    private val recyclerView get() = root.findViewById<TripleLayoutRecyclerView>(R.id.recyclerview)
    private val tabBar get() = root.findViewById<LinearLayout>(R.id.salepage_list_tabbar)
    val hotSuggestLayout get() = root.findViewById<View>(R.id.search_hotsuggest_layout)
    val hotSuggestView get() = root.findViewById<StackLayout>(R.id.search_hotsuggest_view)
    private val filterButton get() = root.findViewById<TextView>(R.id.salepage_list_filter_button)
    val orderByButton get() = root.findViewById<TextView>(R.id.salepage_list_orderby_button)
    private val filterLayout get() = root.findViewById<ViewGroup>(R.id.salepage_list_filter_layout)
    private val countFixedView get() = root.findViewById<View>(R.id.search_count_fixed_view)
    val countTitle get() = root.findViewById<TextView>(R.id.salepage_list_count_title)
    private val poweredByAwooText get() = root.findViewById<TextView>(R.id.salepage_list_powered_by_awoo)
    private val floatingToolbox get() = root.findViewById<FloatingToolbox>(R.id.search_floating_toolbox)
    /**
     * One adapter for the fragment's lifetime, so its items and display mode outlive a rebuilt
     * view.
     */
    val categoryAdapter by lazy { SalePageCategoryAdapter() }
    /**
     * Exposed for outside use; the filter and order buttons each get their own
     * SearchResultClickListener with other integer codes.
     */
    val clickListener: View.OnClickListener = SearchResultClickListener(this, 2)

    var selectedOrderType: SearchOrderType? = null

    /**
     * Created in onAttach with a 56 dp header offset. It is replaced with a new instance on every
     * layout switch, so it always holds whichever decoration is currently on the list.
     */
    private var decorationItem: SpacingItemDecoration? = null
    /**
     * Read from the arguments in onAttach; a missing value becomes an empty string rather than
     * null.
     */
    private lateinit var searchType: String
    /**
     * Null until onActivityCreated, which is why onRefresh calls reset through a safe call.
     */
    private var scrollListener: CmsScrollStateController? = null

    /**
     * Computed again on every read, so each search or load uses the current value instead of a
     * cached one.
     */
    private val gridColumnCount
        get() = LocationManager.getInstance(requireContext()).columnCount()

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getTracker().trackScreen(
            viewModel.getApplication<Application>().getString(R.string.fa_search),
            null,
            null,
            false
        )
        // Rebinds every visible item each time the screen returns to the foreground.
        categoryAdapter.notifyDataSetChanged()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only an Activity has a window whose soft-input mode can be set; any other context skips
        // this step.
        if (context is Activity) {
            context.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
        searchType = arguments?.getString("com.torlanix.extra.searchType").orEmpty()
        decorationItem = SpacingItemDecoration().apply {
            setHeaderOffset(DisplayUtils.dpToPx(56f, AppContextHolder.getResources().displayMetrics))
        }
        // The search runs here, before onCreateView, so results can be pending before any view
        // observes them. Without the argument, no search is started.
        arguments?.getParcelable<SearchResultFragmentArgument>("com.torlanix.search.result.ARG")?.let { it ->
            it.locationId = gridColumnCount

            // The order type from the arguments is stored in orderTypeHolder even when it is null
            // or not a SearchOrderType, while orderType falls back to SearchOrderType.c.
            viewModel.apply {
                keywordInput.value = it.keyword
                orderTypeHolder.orderType = SearchOrderType.getByOrderType(it.order) as? SearchOrderType
                orderType.value = orderTypeHolder.orderType ?: SearchOrderType.c

                // The pay and shipping filter comes from the view model's current searchFilter, or
                // an empty one. A categoryId such as "12" becomes 12, while an empty or
                // non-numeric string becomes 0. The quote check below matches a keyword starting
                // and ending with a double quote, so ""shoes"" and even "" match, but a single "
                // does not.
                search(
                    SearchRequest(
                        minPrice = it.minPrice,
                        maxPrice = it.maxPrice,
                        payAndShippingType = searchFilter.value ?: PayAndShippingType(emptyList(), emptyList()),
                        payTypes = hashSetOf(it.payTypes),
                        shippingTypes = hashSetOf(it.shippingTypes),
                        // A keyword wrapped in double quotes is always searched exactly
                        isExtractEngSearch = Pattern.compile("^\".*\"\$").matcher(it.keyword).find() || AppSettings.exactSearchFeature,
                        categoryId = it.categoryId.toIntOrNull() ?: 0,
                        tagIdList = it.tagIdList,
                        locationId = it.locationId
                    )
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must come first: every view getter in this class reads from root.
        root = inflater.inflate(R.layout.search_list_main, container, false)
        // Each switch removes the old decoration and adds a freshly built one. applyItemDecoration
        // replaces the 56 dp header offset from onAttach with the tab-bar height.
        radioBanner.setRadioBannerOnClickListener(object : RadioBannerV2.OnModeSelectedListener {
            override fun onModeSelected(mode: CategoryViewType) {
                // Skipped entirely if no decoration exists yet, so a switch before onAttach
                // changes nothing.
                decorationItem?.let {
                    recyclerView.apply {
                        removeItemDecoration(it)
                        invalidateItemDecorations()
                        // Assigned before the branches, so the decorationItem!! reads below refer
                        // to this new instance and cannot be null.
                        this@SearchResultFragment.decorationItem = SpacingItemDecoration()
                        // LARGE and any unmatched mode use a span of 1; only GRID uses 2. Each
                        // branch also stores the mode so onStart can check the matching option
                        // again.
                        when (mode) {
                            CategoryViewType.LARGE -> {
                                this@SearchResultFragment.layoutMode = ListMode.b
                                applyItemDecoration(decorationItem!!, mode)
                                addItemDecoration(decorationItem!!)
                                setViewSpan(1)
                                categoryAdapter.setDisplayMode(SalePageCategoryAdapter.ViewType.LARGE)
                            }

                            CategoryViewType.GRID -> {
                                this@SearchResultFragment.layoutMode = ListMode.s
                                applyItemDecoration(decorationItem!!, mode)
                                addItemDecoration(decorationItem!!)
                                setViewSpan(2)
                                categoryAdapter.setDisplayMode(SalePageCategoryAdapter.ViewType.GRID)
                            }

                            else -> {
                                this@SearchResultFragment.layoutMode = ListMode.l
                                applyItemDecoration(decorationItem!!, mode)
                                addItemDecoration(decorationItem!!)
                                setViewSpan(1)
                                categoryAdapter.setDisplayMode(SalePageCategoryAdapter.ViewType.LIST)
                            }
                        }
                        // Rebinds all items so they pick up the new display mode.
                        categoryAdapter.notifyDataSetChanged()
                    }
                }
            }
        })
        recyclerView.apply {
            // Starts with 2 spans, matching the default layoutMode.
            layoutManager = GridLayoutManager(activity, 2)
            categoryAdapter.apply {
                from = getString(R.string.ga_data_category_favorite_search_result)
                viewType = getString(R.string.fa_search)
                formatter = SearchResultEvent()
                // Each click records one of two analytics events: positions 0 to 3 use the click_4
                // strings and position 4 or later uses the other strings. It then opens the
                // product page with the current keyword.
                handler = SalePageClickListener { id, _, position ->
                    if (position < 4) {
                        AnalyticsTracker.getTracker().trackEvent(
                            getString(R.string.ga_category_search),
                            getString(R.string.ga_action_click_4),
                            getString(R.string.ga_label_sale_click_search_4)
                        )
                    } else {
                        AnalyticsTracker.getTracker().trackEvent(
                            getString(R.string.ga_category_search),
                            getString(R.string.ga_action_click_other),
                            getString(R.string.ga_label_ga_label_sale_click_search_other)
                        )
                    }
                    AppRouter.productPage(id, null, kindDef = SalePageKindDef.Normal.name, search = viewModel.keyword.value).start(activity, null)
                }
            }
            adapter = categoryAdapter
        }
        // The spinner offset below needs this reference; with it still null, the offset call does
        // nothing.
        swipeRefreshLayout = root.findViewById(R.id.ptr_layout)
        setSwipeRefreshLayoutOffset()
        // Passing the tab bar lets the list account for it while scrolling.
        recyclerView.setTabBar(tabBar)
        // The shared layout includes a category tree bar that this screen never shows.
        root.findViewById<View>(R.id.salepage_category_tree_bar).visibility = View.GONE

        filterButton.setOnClickListener(SearchResultClickListener(this, 0))
        orderByButton.setOnClickListener(SearchResultClickListener(this, 1))
        viewModel.setRefreshState.observe(viewLifecycleOwner, SearchResultObserver(this, 0))
        ElevationUtils.elevate(filterLayout, ElevationUtils.LevelOne)
        // When the setting hides it, the toolbox is hidden on each view creation.
        if (AppSettings.isFloatingToolboxHidden()) {
            floatingToolbox.visibility = View.GONE
        }
        return root
    }

    /**
     * Clears the empty and suggestion views and the adapter before reloading, so old items do not
     * stay alongside new ones.
     */
    override fun onRefresh() {
        emptyImage.visibility = View.GONE
        emptyPoweredByText.visibility = View.GONE
        hotSuggestLayout.visibility = View.GONE
        categoryAdapter.clearItems()
        // Resets the tab-bar scroll state for the fresh list; before onActivityCreated there is
        // nothing to reset.
        scrollListener?.reset()
        viewModel.load(LoadAction.NORMAL, gridColumnCount)
    }

    /**
     * All observers use viewLifecycleOwner, so they are dropped when the view is destroyed and
     * registered again for the next view.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel.setEmptyState.observe(viewLifecycleOwner, SearchResultObserver(this, 1))
        viewModel.setHotSuggestState.observe(viewLifecycleOwner, SearchResultObserver(this, 2))
        viewModel.setSalePageState.observe(viewLifecycleOwner, SearchResultObserver(this, 3))
        viewModel.setLoadingState.observe(viewLifecycleOwner, SearchResultObserver(this, 4))
        viewModel.setPagingState.observe(viewLifecycleOwner, SearchResultObserver(this, 5))
        viewModel.keyword.observe(viewLifecycleOwner, SearchResultObserver(this, 6))

        // Collapses or shows the tab bar, using the tab-bar height dimension and 0 as its bounds,
        // as the list scrolls.
        scrollListener = CmsScrollStateController(
            this, TabBarController(
                tabBar,
                DisplayUtils.dimenPx(R.dimen.salepage_list_tabbar_height),
                0
            )
        )
        // The scroll controller is created just above, so the non-null assertion holds here.
        recyclerView.setOnScrollListener(TabBarScrollListener(scrollListener!!))
    }

    /**
     * Appends the next page using the column count read now.
     */
    override fun onLoadMore() {
        viewModel.load(LoadAction.LOAD_MORE, gridColumnCount)
    }

    override fun onStart() {
        super.onStart()
        // Restores the switcher to the stored layoutMode, which may differ from the default after
        // an earlier switch.
        radioBanner.setCheckedMode(layoutMode)
    }

    /**
     * Configures a decoration for the given mode, with extra-small item spacing and a header gap
     * equal to the tab-bar height.
     */
    private fun applyItemDecoration(itemDecoration: SpacingItemDecoration, viewType: CategoryViewType) {
        itemDecoration.setMode(viewType)
        itemDecoration.setSpacingRes(R.dimen.xsmall_space)
        itemDecoration.hasHeader = true
        // Without a context the offset passed is null.
        itemDecoration.setHeaderOffset(context?.resources?.getDimension(R.dimen.salepage_list_tabbar_height)?.toInt())
    }
}
