/*
 * A screen that lists a category's sale-page products in a two-column grid, with sort, filter,
 * promotion banner, tags, nav bar and sub-category chips. onCreate reads the navigation args and
 * builds the presenter, and onCreateView inflates and wires the views. onStart gives the presenter
 * a fresh coroutine scope and onStop cancels its job. Loading starts from onResume when the
 * fragment stands alone, or from setUserVisibleHint when it is nested. The presenter then calls
 * back onCategoryInfo, onHeaderLoaded, addProducts, onTelreMexLoaded, onSubCategoriesLoaded and
 * updateFilterButton, which fill the shared adapter. Many branches depend on whether
 * parentFragment is null.
 */
package com.torlanix.category

import app.analytics.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import app.event.ActionHandler as ChipScrollTarget
import app.R
import com.torlanix.base.menu.MenuType
import com.torlanix.base.menu.shareview.ShareActionProvider
import com.torlanix.base.router.args.TelreMexFragmentArgs
import com.torlanix.base.utils.SalePageProductFilterArgument
import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3
import com.torlanix.base.views.custom.NestedCoordinatorLayout
import com.torlanix.base.views.custom.ScrimView
import com.torlanix.base.views.custom.TouchDetectRelativeLayout
import com.torlanix.category.navbar.CategoryNavBarView
import com.torlanix.category.newcategory.RadioBannerV2
import com.torlanix.category.newcategory.SalePageCategoryAdapter
import com.torlanix.category.ui.AwooTagView
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.event.SalePageHeadClickEvent
import com.torlanix.floatingtoolbox.view.FloatingToolbox
import com.torlanix.graphql.api.Android_nununiDataQuery
import com.torlanix.ui.SalePagePromoteBanner
import com.torlanix.ui.TripleLayoutRecyclerView
import com.torlanix.views.TorlanixEmptyView
import de.greenrobot.event.EventBus
import ui.decoration.SpacingItemDecoration
import dialog.PopupDialog
import filter.SalePageFilterOption
import filter.SalePageFilterState
import filter.SalePageListPresenterApi
import filter.SalePageListView
import header.SectionHeaderItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import listeners.RadioBannerClickListener
import listeners.SalePageItemClickListener
import listeners.SalePageListCallback
import listeners.SalePageListClickListener
import listeners.ShareClickListener
import menu.MenuHelper
import promotion.model.ShopCategoryPromotion
import app.category.navbar.CategoryNavBarEntity
import navigation.NavigationProvider
import app.order.ListMode
import e4.ixrorix.CmsProductMapper
import promotion.PromotionRules
import app.modules.ModuleRegistryHolder
import router.DefaultNavigationRouter
import telremex.TelreMexContract
import telremex.TelreMexPresenter
import telremex.SalePageRepository
import scroll.TabBarScrollListener
import scrollstate.ScrollStateHelper
import locale.CurrencySetting
import settings.AppSettings
import ui.actionbar.ActionBarToggleView
import shopbrand.BannerLayoutChangeListener
import shopbrand.BannerTouchListener
import shopbrand.ToggleState
import ixrorix.IxroRixDetailContract
import app.subcategory.ui.BaseSubCategoryLayout
import app.subcategory.ui.CategoryItem
import app.subcategory.ui.SubCategoryCollapseLayout
import subcategory.SubCategoryHelper
import app.subcategory.ui.SubCategoryTwoLineCollapseLayout
import text.TextStyleHelper
import ui.ElevationUtils as ElevationLevel
import theme.ThemeKeys
import theme.ThemeManager
import tracking.GeAccountManager

class TelreMexFragment : PullToRefreshFragmentV3(), ScrollStateHelper.CmsScrollStateListener, TelreMexContract,
    IxroRixDetailContract, SalePageListView {
    private var rootView: View? = null
    private var tabBarLayout: LinearLayout? = null
    private var recyclerView: TripleLayoutRecyclerView? = null
    private var floatingToolbox: FloatingToolbox? = null
    private var filterButton: TextView? = null
    private var progressBar: ProgressBar? = null
    private var radioBanner: RadioBannerV2? = null
    private var emptyView: TorlanixEmptyView? = null
    private var categoryName: String? = null
    private var orderByButton: TextView? = null
    /**
     * Created in onCreateView with this fragment as its listener. It is cleared on view
     * destruction and whenever a header load restarts the list.
     */
    private var scrollHelper: ScrollStateHelper? = null
    /**
     * Holds the ordinal of the args list type. A non-zero value also enables the options menu in
     * onActivityCreated.
     */
    var listType = 0
    private var categoryId = 0
    private var awooTagView: AwooTagView? = null
    private var navBarView: CategoryNavBarView? = null
    /**
     * Built in onCreate. Nearly every later method dereferences it with !!, so none of them may
     * run before onCreate.
     */
    var presenter: TelreMexPresenter? = null
    /**
     * Comes from the args when given. Otherwise onCategoryInfo fills it from the server's list
     * type.
     */
    private var listMode: ListMode? = null
    private var bannerHelper: ActionBarToggleView? = null
    /**
     * Its isShown flag decides, on the first promotion load, whether the banner panel opens
     * visible or stays collapsed.
     */
    private var toggleState: ToggleState? = null
    private var promoteBanner: SalePagePromoteBanner? = null
    private var pageLoader: SpacingItemDecoration? = null
    /**
     * Set to true only when the standalone action bar is built. While it is true, sendGaScreen
     * sends nothing; onHeaderLoaded sends the category event once and clears it. The flag is saved
     * and restored under GA_MARK.
     */
    private var gaPending = false // GA event just sent once
    /**
     * Owned by the fragment rather than the view, so it outlives onDestroyView. That is why
     * onDestroyView empties it explicitly.
     */
    val adapter = SalePageCategoryAdapter()
    private var shouldShowOrderBy: Boolean = false
    /**
     * Receives each sub-category list. The SubCategoryHelper built in onSubCategoriesLoaded is
     * bound to it.
     */
    internal val categoriesLiveData = MutableLiveData<List<CategoryItem>>()
    private var telreMexCallback: SalePageListCallback = listeners.ScreenCallback(this)

    private var hideShare: Boolean = false

    /**
     * Resolved from the args key. It stays null when the key is missing or unknown, and then the
     * order button keeps its layout text.
     */
    private var orderType: SalePageOrderType? = null

    /**
     * Holds the defaults unless the args carry a filter argument. The standalone screen copies it
     * into the presenter's filter state before its first load.
     */
    private var filterArgument: SalePageProductFilterArgument = SalePageProductFilterArgument()

    private var showTabs = false

    /**
     * Guards the one-time banner setup in onTelreMexLoaded. onDestroyView resets it so a new view
     * hierarchy gets set up again.
     */
    private var brandsInitialized = false
    /**
     * The last value passed to setUserVisibleHint. onResume uses it to send the screen event only
     * while a nested page is showing.
     */
    private var userVisible = false

    /**
     * A standalone screen drops the toolbar elevation to zero, and onActivityCreated raises the
     * tab bar to level one instead. A nested one leaves the toolbar unchanged.
     */
    override fun getToolbarElevation(): ElevationLevel =
        if (parentFragment == null) {
            ElevationLevel.LevelZero
        } else {
            ElevationLevel.DontChange
        }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (parentFragment == null) {
            if (listType != 0) {
                setHasOptionsMenu(true)
            }

            // bannerHelper is created in onCreate, so it is non-null here. The returned view
            // becomes the custom action bar, with the toggle button and title.
            val view = bannerHelper!!.createView(
                requireContext(),
                R.layout.actionbar_text_toggle, R.id.actionbar_toggle_btn
            )
            // showTabs holds the badge state from an earlier onTelreMexLoaded, so a rebuilt
            // action bar shows the badge the same way.
            if (showTabs) {
                bannerHelper!!.badgeView!!.visibility = View.VISIBLE
                bannerHelper!!.setBadgeVisibility(View.VISIBLE)
            } else {
                bannerHelper!!.badgeView!!.visibility = View.GONE
                bannerHelper!!.setBadgeVisibility(View.GONE)
            }

            val title = view!!.findViewById<TextView>(R.id.actionbar_shop_text)
            title.setTextColor(
                ThemeManager.getInstance()
                    .getThemeColor(ThemeKeys.getSubThemeKey(), R.color.default_sub_theme_color)
            )
            title.setText(R.string.salepage_category)

            TextStyleHelper.applyTitleStyle(title)
            setActionBarView(view)
            // Hands the first category screen event to onHeaderLoaded rather than to sendGaScreen.
            gaPending = true
            adapter.setGaLabel(getString(R.string.ga_data_category_favorite_telremex))
        } else {
            adapter.setGaLabel(getString(R.string.ga_data_category_favorite_homepage_pagesalepagelist))
        }
        // Both modes share the same screen name but use different GA labels above.
        adapter.setScreenName(getString(R.string.fa_sale_page_category))
        if (parentFragment == null) {
            ElevationLevel.elevate(tabBarLayout!!, ElevationLevel.LevelOne)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        // The args must be present; a fragment created without them throws here.
        val params = TelreMexFragmentArgs.fromBundle(args!!)
        categoryId = params.categoryId
        listType = params.listType.ordinal
        listMode = params.mode
        // getByOrderType returns the interface type, so the result is cast back. A null lookup
        // passes through the nullable cast as null.
        orderType = SalePageOrderType.getByOrderType(params.orderType) as SalePageOrderType?
        hideShare = params.hideshare
        val filterArgument = params.filterArgument

        if (filterArgument != null) {
            this.filterArgument = filterArgument
        }

        // The screen code is the serial string followed by the id. For example, category 123 gives
        // the serial text ending in "123".
        val geAccountCode = getString(R.string.salepage_list_serial) + categoryId
        GeAccountManager.getInstance().sendScreen(activity, geAccountCode)

        toggleState = ToggleState(1)
        bannerHelper = ActionBarToggleView()

        pageLoader = SpacingItemDecoration()

        // The shop id (from the app settings) is passed only while a context is attached;
        // otherwise the presenter gets null.
        if (context != null) {
            presenter = TelreMexPresenter(
                this,
                listType,
                categoryId,
                orderType,
                AppSettings.getShopId(),
                SalePageRepository()
            )
        } else {
            presenter = TelreMexPresenter(
                this,
                listType,
                categoryId,
                orderType,
                null,
                SalePageRepository()
            )
        }
        // A standalone screen always gets the share menu, whatever listType holds.
        setHasOptionsMenu(parentFragment == null)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // hideShare suppresses the share item. The same flag also hides the tags and nav bar and
        // skips loading the filter.
        if (!hideShare) {
            val activity = activity
            val shareClickListener = ShareClickListener(this)
            val item = MenuHelper.addMenuItem(activity!!, menu, MenuType.Share)
            (item.actionProvider as ShareActionProvider).onShareClickListener = shareClickListener
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.salepage_list_main, container, false)
        emptyView = rootView!!.findViewById(R.id.telremex_empty_img)
        // Pins the empty image near the top, offset from it, rather than centring it.
        emptyView!!.setMarginTopWithGravityTop(70)
        emptyView!!.setupLayout()

        radioBanner =
            rootView!!.findViewById<View>(R.id.salepage_list_radiogroup) as RadioBannerV2
        radioBanner!!.setRadioBannerOnClickListener(RadioBannerClickListener(this))

        progressBar = rootView!!.findViewById(R.id.progressbar)

        recyclerView = rootView!!.findViewById(R.id.recyclerview)
        recyclerView!!.layoutManager = GridLayoutManager(activity, 2)

        adapter.onItemClickListener = SalePageItemClickListener(this)
        recyclerView!!.adapter = adapter

        // TabBarScrollListener forwards grid scrolling to the helper, which reports scroll state
        // back to this fragment.
        scrollHelper = ScrollStateHelper(this, null)
        recyclerView!!.addOnScrollListener(
            TabBarScrollListener(
                scrollHelper!!
            )
        )

        swipeRefreshLayout = rootView!!.findViewById(R.id.ptr_layout)
        setupPullToRefresh()

        tabBarLayout = rootView!!.findViewById(R.id.salepage_list_tabbar)
        promoteBanner = rootView!!.findViewById(R.id.shop_brand_view)
        // bannerHelper keeps these views for its toggle and touch handling. onDestroyView nulls
        // them again.
        bannerHelper!!.contentView = rootView!!.findViewById(R.id.shop_brand_bottom)
        bannerHelper!!.panelView = promoteBanner
        bannerHelper!!.touchLayout =
            rootView!!.findViewById<TouchDetectRelativeLayout>(R.id.touch_detect_container)

        bannerHelper!!.touchLayout!!.setOnTouchListener(BannerTouchListener(bannerHelper!!))

        filterButton = rootView!!.findViewById(R.id.salepage_list_filter_button)
        // Stays hidden until the presenter calls updateFilterButton.
        filterButton!!.visibility = View.GONE
        filterButton!!.setOnClickListener(SalePageListClickListener(this, 0))

        orderByButton = rootView!!.findViewById(R.id.salepage_list_orderby_button)
        orderByButton!!.setOnClickListener(SalePageListClickListener(this, 1))

        floatingToolbox = rootView!!.findViewById(R.id.floating_toolbox)

        // Shows the label of the args sort order before the presenter reports its own through
        // setOrderType.
        if (orderType != null) {
            orderByButton!!.text = orderType!!.getOrderTypeString()
        }

        navBarView = rootView!!.findViewById(R.id.salepage_nav_bar_view)
        awooTagView = rootView!!.findViewById<AwooTagView>(R.id.salepage_awoo_tag_view)
        val fa_sale_page_category = context!!.getString(R.string.fa_sale_page_category)
        val categoryId = categoryId.toString()
        // The tag view is keyed by this screen's analytics name and the category id as text.
        awooTagView!!.lookName = fa_sale_page_category
        awooTagView!!.lookCode = categoryId

        if (hideShare) {
            awooTagView!!.visibility = View.GONE
            navBarView!!.visibility = View.GONE
        } else {
            // navBarView keeps its layout visibility here; setNavBar shows it once data arrives.
            awooTagView!!.visibility = View.VISIBLE
        }

        return rootView
    }

    /**
     * Drops every view held by bannerHelper so it does not keep the destroyed hierarchy. Resetting
     * brandsInitialized lets the next onTelreMexLoaded set up the new banner views.
     */
    override fun onDestroyView() {
        if (bannerHelper != null) {
            bannerHelper!!.panelView = null
            bannerHelper!!.touchLayout = null
            bannerHelper!!.contentView = null
            bannerHelper!!.badgeView = null
            bannerHelper!!.checkBox = null
            bannerHelper!!.freeGiftBadgeView = null
            bannerHelper!!.rootView = null
            brandsInitialized = false
        }
        // The adapter and scroll state outlive the view, so they are emptied here and refilled by
        // the next load.
        adapter.clearItems()

        scrollHelper!!.clear()
        super.onDestroyView()
    }

    /**
     * EventBus delivers this on the main thread only between the register in onStart and the
     * unregister in onStop. When the router finds no navigator for the template data and shop id,
     * nothing happens.
     */
    fun onEventMainThread(salepageHeadClick: SalePageHeadClickEvent) {
        val router = NavigationProvider.router
        val navigator = (router as DefaultNavigationRouter).getNavigator(
            salepageHeadClick.layoutTemplateData,
            AppSettings.Companion.getShopId()
        )

        navigator?.navigate(activity)
    }

    override fun onRefresh() {
        // Empties the shared SalePageCache items before the presenter reloads the list.
        SalePageCache.items.clear()
        presenter!!.reloadTelreMex()
    }

    override fun onResume() {
        super.onResume()
        // Nested pages load through setUserVisibleHint, so here they only report the screen when
        // visible.
        if (parentFragment != null) {
            if (userVisible) {
                sendGaScreen()
            }
        } else {
            val presenter = presenter!!
            // Runs only before the first load, so returning from another screen does not reset the
            // filter or refetch. Each single pay type and shipping type from the args becomes a
            // one-element set.
            if (!presenter.hasLoaded) {
                val filterArgument = filterArgument

                presenter.filterState = presenter.filterState.copy(
                    selectedOption = presenter.filterState.selectedOption.copy(
                        minPrice = filterArgument.minPrice,
                        maxPrice = filterArgument.maxPrice,
                        payTypes = hashSetOf(filterArgument.payType),
                        shippingTypes = hashSetOf(filterArgument.shippingType),
                        showSoldOut = filterArgument.showSoldOut
                    )
                )

                this.presenter!!.loadTelreMex()
                if (!hideShare) {
                    this.presenter!!.loadFilter()
                }
            }
            sendGaScreen()
        }
        // Rebinds the visible items, for example after data changed on another screen.
        adapter.notifyDataSetChanged()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(GA_MARK, gaPending)
    }

    /**
     * onStop cancels the job, so each start after a stop replaces it with a new SupervisorJob on
     * the main dispatcher. The first start also creates one, since job begins null.
     */
    override fun onStart() {
        super.onStart()
        val presenter = presenter!!
        val job = presenter.job
        if (job == null || job.isCancelled) {
            val newJob = SupervisorJob()
            presenter.scope = CoroutineScope(Dispatchers.Main + newJob)
            presenter.job = newJob
        }
        // Reapplies the list mode to the radio banner when the screen comes back.
        if (listMode != null) {
            radioBanner!!.setCheckedMode(listMode!!)
        }
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        // Coroutines launched in presenter.scope end with this job until onStart replaces it.
        presenter!!.job?.cancel()

        EventBus.getDefault().unregister(this)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // retrieving the boolean
        if (savedInstanceState != null) {
            // getBoolean yields false when the key is absent.
            savedInstanceState.getBoolean(GA_MARK).let { gaPending = it }
        }
    }

    override fun onCategoryInfo(categoryName: String, categoryLayout: String, listType: String) {
        this.categoryName = categoryName
        // categoryName is now known, so this call can send the screen event. Earlier calls made
        // without a name send nothing.
        sendGaScreen()
        // The "Hide" layout swaps the grid for the empty image. Any other value shows the grid.
        if (categoryLayout == "Hide") {
            recyclerView!!.visibility = View.GONE
            emptyView!!.setEmptyImage(R.drawable.bg_null_category)
            emptyView!!.visibility = View.VISIBLE
        } else {
            recyclerView!!.visibility = View.VISIBLE
            emptyView!!.visibility = View.GONE
        }

        // Args take precedence. The server's list type is used only when no mode came in, and an
        // empty string leaves the mode unset.
        if (listMode == null && listType.isNotEmpty()) {
            listMode = ListMode.getListMode(listType)
            radioBanner!!.setCheckedMode(listMode!!)
        }
    }

    override fun setTags(awooTags: List<Android_nununiDataQuery.Tag>) {
        awooTagView!!.showTags(awooTags, true)
    }

    override fun setOrderType(orderTypeRuleNode: SalePageOrderType?, shouldShowOrderBy: Boolean) {
        // A null rule still records shouldShowOrderBy but keeps the current button label.
        this.shouldShowOrderBy = shouldShowOrderBy
        if (orderTypeRuleNode != null) {
            orderByButton!!.text = orderTypeRuleNode.getOrderTypeString()
        }
    }

    override fun setNavBar(
        categoryNavBarEntity: CategoryNavBarEntity,
        displayGoToBtn: Int
    ) {
        // Without a category id, the nav bar keeps its current visibility.
        if (categoryNavBarEntity.categoryId != null) {
            navBarView!!.bind(categoryNavBarEntity, displayGoToBtn)
            navBarView!!.visibility = View.VISIBLE
        }
    }

    override fun getPresenter(): SalePageListPresenterApi? {
        return presenter
    }

    override fun onFilterOptionSelected(selectedTelreMexFilterOption: SalePageFilterOption) {
        val presenter = presenter!!
        // Only selectedOption is replaced; the rest of the filter state is copied over unchanged.
        presenter.filterState = presenter.filterState.copy(selectedOption = selectedTelreMexFilterOption)
        val selectedOption = presenter.filterState.selectedOption
        // Prices that are not numbers become null, so "" gives null and "250" gives 250.0. The
        // type sets are joined with ", ".
        presenter.view.sendSearchEvent(
            selectedOption.payTypes.joinToString(),
            selectedOption.shippingTypes.joinToString(),
            selectedOption.minPrice.toDoubleOrNull(),
            selectedOption.maxPrice.toDoubleOrNull(),
            presenter.categoryId.toString()
        )
        presenter.view.showProgress()
        presenter.reloadTelreMex()
    }

    override fun loadMore() {
        val presenter = presenter!!
        // Fetches the next page only when no load is running and fewer products are held than the
        // total. For example, 20 of 40 triggers a fetch, while 40 of 40 does not. Setting
        // isLoading before the launch keeps repeated scroll callbacks from starting a second
        // fetch.
        if (!presenter.isLoading && presenter.products.size < presenter.totalCount) {
            presenter.isLoading = true
            val scope = presenter.scope
            if (scope != null) {
                scope.launch { presenter.fetchTelreMex(false) }
            }
        }
    }

    override fun addProducts(productList: List<CmsProductMapper>) {
        // Appends after the existing items; onHeaderLoaded is the path that empties the adapter.
        adapter.addItems(productList)
    }

    override fun showProgress() {
        progressBar!!.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progressBar!!.visibility = View.GONE
        // Also ends the pull-to-refresh spinner, so a swipe refresh stops with the same call.
        onRefreshComplete()
    }

    override fun showShareDialog(shareDialog: PopupDialog) {
        shareDialog.show(activity)
    }

    override fun hideFloatingToolbox() {
        floatingToolbox?.visibility = View.GONE
    }


    override fun getFilter(): SalePageFilterState? {
        return presenter!!.filterState
    }

    /**
     * For example, 5 gives the filter label plus "5" in brackets, and 150 gives "99+" in brackets;
     * both use the theme highlight colour, given regularRed as its argument. A value of 0 or below
     * gives the bare label in black_20.
     */
    override fun updateFilterButton(visibility: Boolean, max: Int) {
        if (visibility) {
            filterButton!!.visibility = View.VISIBLE
        } else {
            filterButton!!.visibility = View.GONE
        }

        if (max in 1..99) {
            val text = context!!.getString(R.string.search_filter) + context!!.getString(
                R.string.brackets,
                max.toString()
            )
            filterButton!!.text = text

            filterButton!!.setTextColor(
                ThemeManager.getInstance().getHighlightColor(
                    filterButton!!.context.getColor(
                        R.color.cms_color_regularRed
                    )
                )
            )
        } else if (max >= 100) {
            val text = context!!.getString(R.string.search_filter) + context!!.getString(
                R.string.brackets,
                "99+"
            )
            filterButton!!.text = text
            filterButton!!.setTextColor(
                ThemeManager.getInstance().getHighlightColor(
                    filterButton!!.context.getColor(
                        R.color.cms_color_regularRed
                    )
                )
            )
        } else {
            filterButton!!.text = context!!.getString(R.string.search_filter)
            filterButton!!.setTextColor(context!!.getColor(R.color.cms_color_black_20))
        }
    }

    override fun sendSearchEvent(
        keyword: String,
        categories: String,
        minPrice: Double?,
        maxPrice: Double?,
        sortType: String
    ) {
        // The currency comes from CurrencySetting, and requireContext throws if the fragment is
        // detached.
        AnalyticsTracker.getInstance().sendFilterEvent(
            keyword,
            categories,
            minPrice,
            maxPrice,
            sortType,
            CurrencySetting(requireContext()).currency,
            null
        )
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.userVisible = isVisibleToUser
        // Used when this fragment is a page inside a parent. An empty adapter triggers the first
        // load, and a filled one is only rebound.
        if (isVisibleToUser) {
            if (adapter.itemCount == 0) {
                presenter!!.loadTelreMex()
                if (!hideShare) {
                    presenter!!.loadFilter()
                }
            } else {
                adapter.notifyDataSetChanged()
            }
            sendGaScreen()
        }
    }

    override fun onTelreMexLoaded(categoryList: List<ShopCategoryPromotion>) {
        // Both flags are recomputed on every call. For example, a list with only a free-gift
        // promotion leaves badgeVisible false and freeGiftVisible true.
        bannerHelper!!.badgeVisible =
            categoryList.any {
                PromotionRules.isPriceDiscount(it.conditionType, it.conditionDiscountType) ||
                    PromotionRules.isReachPieceDiscount(it.conditionType, it.conditionDiscountType)
            }
        bannerHelper!!.freeGiftVisible =
            categoryList.any { PromotionRules.isFreeGift(it.conditionType, it.conditionDiscountType) }

        if (!brandsInitialized) {
            // Set before the checks below. A nested screen, which never builds a badge view,
            // therefore also skips this block from then on.
            brandsInitialized = true
            if (categoryList.size > 0) {
                if (bannerHelper!!.badgeView != null) {
                    val convertedOnlySwitch: Boolean = toggleState!!.isShown
                    // When isShown is false, the panel opens and the state is marked shown.
                    // Otherwise the panel stays INVISIBLE but still laid out, and the
                    // layout-change listener takes over its handling.
                    if (!convertedOnlySwitch) {
                        bannerHelper!!.panelView!!.visibility = View.VISIBLE
                        bannerHelper!!.touchLayout!!.visibility = View.VISIBLE
                        toggleState!!.isShown = true
                    } else {
                        bannerHelper!!.panelView!!.visibility = View.INVISIBLE
                        bannerHelper!!.panelView!!.addOnLayoutChangeListener(
                            BannerLayoutChangeListener(bannerHelper!!)
                        )
                        bannerHelper!!.touchLayout!!.visibility = View.GONE
                    }
                    bannerHelper!!.updateCheckedState()
                    bannerHelper!!.badgeView!!.visibility = View.VISIBLE
                    bannerHelper!!.setBadgeVisibility(View.VISIBLE)
                    showTabs = true
                }
            } else {
                // An empty promotion list hides the badge and records showTabs false for a rebuilt
                // action bar.
                if (bannerHelper!!.badgeView != null) {
                    bannerHelper!!.badgeView!!.visibility = View.GONE
                    bannerHelper!!.setBadgeVisibility(View.GONE)
                    showTabs = false
                }
            }
        }
        // Runs on every call, outside the one-time setup.
        promoteBanner!!.showPromotions(categoryList, categoryId)
    }

    override fun onSubCategoriesLoaded(
        list: MutableList<CategoryItem>,
        expandLines: Int
    ) {
        // Publishing to the LiveData lets the bound helper pick up the new list.
        categoriesLiveData.value = list

        val scrim = rootView!!.findViewById<ScrimView>(R.id.scrim_view)
        val subCategoryContainer = rootView!!.findViewById<LinearLayout>(R.id.container_sub_category)
        val chipAnchor = rootView!!.findViewById<View>(R.id.placeholder_sub_category)
        // An expandLines value of exactly 2 selects the two-line collapse layout; any other value
        // selects the single-line one.
        val baseSubCategoryLayout: BaseSubCategoryLayout =
            if (expandLines == 2)
                SubCategoryTwoLineCollapseLayout(subCategoryContainer.context)
            else
                SubCategoryCollapseLayout(subCategoryContainer.context)

        val helper = SubCategoryHelper(
            subCategoryContainer,
            scrim,
            baseSubCategoryLayout,
            0.0f,
            false
        )

        // The coordinator under the banner is told to pass touch events on.
        rootView!!.findViewById<NestedCoordinatorLayout>(R.id.shop_brand_bottom).setPassTouchEvent(true)

        helper.bind(categoriesLiveData, this)

        // The anchor view becomes the helper's scroll target, and the fragment handles chip
        // clicks.
        val chipScrollTarget = ChipScrollTarget(chipAnchor)
        helper.scrollListener = chipScrollTarget
        helper.subCategoryLayout.onItemClickListener = ChipScrollTarget(this)
    }

    override fun onHeaderLoaded(headerData: LayoutTemplateData?,
                                headerProductList: List<CmsProductMapper>) {
        // A header load restarts the list, so earlier products and scroll state are dropped before
        // the header is placed.
        adapter.clearItems()
        scrollHelper!!.clear()

        if (headerData != null) {
            recyclerView!!.setHasHeaderPicture(true)
            // The decoration is told about the header as well as the grid.
            if (pageLoader is SpacingItemDecoration) {
                (pageLoader as SpacingItemDecoration).hasHeader = true
            }
            // the header item replaces an existing header at the top, otherwise it is inserted there
            val headerItem = SectionHeaderItem(headerData, categoryId)
            if (SalePageCategoryAdapter.ViewType.from(adapter.getItemViewType(0))
                == SalePageCategoryAdapter.ViewType.HEADER
            ) {
                adapter.dataList[0] = headerItem
            } else {
                adapter.dataList.add(0, headerItem)
            }
            adapter.notifyDataSetChanged()
        }

        if (!headerProductList.isEmpty()) {
            adapter.addItems(headerProductList)
        } else if (adapter.itemCount == 0) {
            recyclerView!!.visibility = View.GONE
            emptyView!!.setEmptyImage(R.drawable.bg_null_category)
            emptyView!!.visibility = View.VISIBLE

        }

        // Sends the deferred category event once. categoryName can still be null here if
        // onCategoryInfo has not yet arrived.
        if (gaPending) {
            gaPending = false
            AnalyticsTracker.getInstance().sendCategoryScreenEvent(
                getString(R.string.fa_sale_page_category),
                categoryName, categoryId.toString(), false
            )
        }
    }

    /**
     * Sends only when no event is deferred to onHeaderLoaded and a category name is known. It is
     * called from onResume, onCategoryInfo and setUserVisibleHint.
     */
    fun sendGaScreen() {
        if (!gaPending && categoryName != null) {
            AnalyticsTracker.getInstance().sendCategoryScreenEvent(
                getString(R.string.fa_sale_page_category),
                categoryName, categoryId.toString(), false
            )
        }
    }

    companion object {
        const val DEFAULT_TYPE = 0
        /**
         * The Bundle key under which gaPending is saved and restored.
         */
        private const val GA_MARK = "com.torlanix.salepagelistfragment.ga"
    }
}
