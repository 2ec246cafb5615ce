/*
 * Shows a server-driven content page as a vertical layout holding a top message view above a
 * six-span grid RecyclerView. A presenter created in init drives the view: requestData starts it,
 * and it calls back into showLoading, setModules, setTitle, setLocationName, setTopMsgView and the
 * other view methods. setModules turns each module wrapper into one or more adapter items, adds a
 * title item where the module's title is turned on, and pads product lists to an even count.
 * onResume either refreshes when the stored location id has changed or rebinds selected visible
 * rows, then restarts a one-second Timer. onStop cancels that Timer, and updateVisibleTimers
 * pushes one shared timestamp into every visible countdown holder.
 */
package app.cms.view

import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import app.cms.adapter.CmsItemDecoration
import app.cms.item.CmsActivityAItem
import app.cms.item.CmsActivityBItem
import app.cms.item.CmsBannerAItem
import app.cms.item.CmsBannerBItem
import app.cms.item.CmsBannerCItem
import app.cms.item.CmsBannerDItem
import app.cms.item.CmsBannerEItem
import app.cms.item.CmsBlogAItem
import app.cms.item.CmsBlogBItem
import app.cms.item.CmsBuyAgainItem
import app.cms.item.CmsHeaderAItem
import app.cms.item.CmsHeaderBItem
import app.cms.item.CmsItem
import app.cms.item.CmsProductAItem
import app.cms.item.CmsProductBItem
import app.cms.item.CmsQuickEntryItem2
import app.cms.item.CmsSearchItem
import app.cms.item.CmsIxroRixItem2
import app.cms.item.CmsStaffFooterItem
import app.cms.item.CmsTitleItem
import app.cms.viewholder.CmsTimerViewHolder
import settings.AppSettings
import app.config.CmsConfig
import app.event.LayoutIds
import app.event.StringRes2
import app.event.ViewIds
import app.fragment.ErrorReporter
import app.fragment.bindView
import location.LocationManager
import scroll.TabBarScrollListener
import callbacks.CmsCallbacks.CmsScrollStateListener
import com.torlanix.base.helper.PermissionHelper
import com.torlanix.cms.CmsPageType
import com.torlanix.cms.views.CmsTopMsgView
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.TopMessageData
import com.torlanix.data.model.cms.model.data.CmsActivityA
import com.torlanix.data.model.cms.model.data.CmsActivityB
import com.torlanix.data.model.cms.model.data.CmsBanner
import com.torlanix.data.model.cms.model.data.CmsBlogB
import com.torlanix.data.model.cms.model.data.CmsBlogList
import com.torlanix.data.model.cms.model.data.CmsBuyAgainProductA
import com.torlanix.data.model.cms.model.data.CmsHeaderA
import com.torlanix.data.model.cms.model.data.CmsHeaderB
import com.torlanix.data.model.cms.model.data.CmsProductA
import com.torlanix.data.model.cms.model.data.CmsProductB
import com.torlanix.data.model.cms.model.data.CmsQuickEntryModule
import com.torlanix.data.model.cms.model.data.CmsSearchModule
import com.torlanix.data.model.cms.model.data.CmsIxroRix
import com.torlanix.data.model.cms.model.data.CmsTitle
import com.torlanix.px.PxType.PageType as PxType
import java.util.Timer

/**
 * Acts as both the page view driven by the presenter and the callbacks target for its adapter and
 * scroll listener, which is why this is passed to each of them.
 */
class CmsPageView2 @JvmOverloads constructor(
    context: Context,
    val cmsType: CmsPageType,
    private val pageKey: String?,
    helper: PermissionHelper?,
) : LinearLayout(context), CmsPageView, CmsPageCallbacks, CmsScrollStateListener{

    /**
     * Returns pageKey unchanged, so it is null whenever the view was built without a key.
     */
    val hashCode: String?
        get() = pageKey

    /**
     * Null until the first onResume; a fresh Timer is created on each resume because a cancelled
     * java.util.Timer cannot take new tasks.
     */
    private var refreshTimer: Timer? = null
    /**
     * Its items list is changed directly by showLoading and setModules rather than replaced, so
     * the two must be used in that order to avoid stale or duplicated rows.
     */
    private val adapter: CmsPageAdapter = CmsPageAdapter(context, cmsType, helper, this)
    /**
     * Keeps two item caches that showLoading empties together with the adapter list, so spacing is
     * not computed from a previous page's modules.
     */
    private val itemDecoration = CmsItemDecoration()
    /**
     * Resolved on first access through the recyclerView getter; init reads it only after the
     * layout has been inflated into this view.
     */
    private val recyclerViewLazy = bindView<RecyclerView>(ViewIds.cms_view_recycler_view)
    private val topMsgViewLazy = bindView<CmsTopMsgView>(ViewIds.cms_top_msg_view)
    private val handler = Handler()

    /**
     * Refreshes the countdowns of the timer rows currently on screen; it is internal so other code
     * can post it without reaching the companion function.
     */
    internal val backPressRunnable = Runnable { updateVisibleTimers(this) }
    /**
     * Snapshot taken at construction; onResume compares it with the live value to decide between a
     * full refresh and a light rebind.
     */
    private var locationId = getCurrentLocationId()
    /**
     * Declared lateinit but assigned as the first step of init, so it is set before any other
     * method can run.
     */
    lateinit var cmsPresenter: CmsViewCallback

    /**
     * Both listeners stay null until their setters are called, and every use goes through ?. so
     * calls made before that do nothing.
     */
    private var onRefreshedListener: CmsRefreshListener? = null
    var onScrollListener: CmsScrollListener2? = null
    private var customPageListener: CustomPageListener? = null

    private val recyclerView: RecyclerView
        get() = recyclerViewLazy.value
    private val topMsgView: CmsTopMsgView
        get() = topMsgViewLazy.value

    init {
        // The presenter receives this view as its callback target, so every load result comes back
        // through the overrides below.
        this.cmsPresenter = CmsPresenterImpl(
            cmsType,
            pageKey,
            CmsLocationConfig(AppSettings.getConfigId()),
            this,
            CmsConfig.provide(),
        )

        // Vertical orientation stacks the inflated top message view and the recycler view instead
        // of placing them side by side.
        this.orientation = VERTICAL

        // Passing this as the root attaches the layout's children directly to this LinearLayout;
        // both bound views depend on this having happened first.
        inflate(context, LayoutIds.cms_view_layout, this)

        recyclerView.apply {
            // With no item animator, the full and single-item notifications used by this class
            // redraw rows without animated transitions.
            itemAnimator = null
            adapter = this@CmsPageView2.adapter
            // Six spans per row; how many each item takes is decided by CmsSpanSizeLookup, not
            // here.
            layoutManager = GridLayoutManager(context, 6)
                .apply {
                    spanSizeLookup = CmsSpanSizeLookup().apply {
                        // Reads the adapter back from the recycler view, which works only because
                        // the adapter was assigned on the line above.
                        adapter = recyclerView.adapter
                        // Caches each position's span index instead of recomputing it on every
                        // layout pass.
                        setSpanIndexCacheEnabled(true)
                    }
                }
            addItemDecoration(this@CmsPageView2.itemDecoration)
            // The scroll events reach CmsScrollListener, which holds this view, only through the
            // TabBarScrollListener wrapper.
            addOnScrollListener(TabBarScrollListener(CmsScrollListener(this@CmsPageView2)))
        }

        // serviceType is set only when the feature is enabled; otherwise the adapter keeps
        // whatever default it has.
        if (AppSettings.isPxEnabled()) {
            // The lazy block is evaluated at once by .value, so this is the same as calling
            // LocationManager.getInstance directly.
            val pxEntry = lazy { LocationManager.getInstance(context) }
                .value
                .getPxEntries()
                .find {
                    // The first entry whose page hash code equals this view's pageKey is used.
                    it.pageHashCode == pageKey
                }

            // With no matching entry the adapter still receives a value, the UnKnown type's value.
            val pxType = if (pxEntry == null) {
                PxType.UnKnown
            } else {
                PxType.from(pxEntry.serviceType)
            }
            adapter.serviceType = pxType.value
        }
    }

    override fun requestData() {
        cmsPresenter.onStart()
    }

    /**
     * Clears the adapter list and both decoration caches before a load, because setModules appends
     * rather than replaces.
     */
    override fun showLoading() {
        adapter.run {
            this.items.clear()
            this.notifyDataSetChanged()
        }
        itemDecoration.run {
            this.firstCache.items.clear()
            this.secondCache.items.clear()
        }
    }

    /**
     * Only forwards the request to the refresh listener; nothing is shown by this view itself.
     */
    override fun showProgress() {
        onRefreshedListener?.onRefreshRequested()
    }

    override fun hideProgress() {
        adapter.hasChanged = false
    }

    /**
     * Only custom and hidden pages react to empty content, by asking the listener to show a
     * turn-back dialog; the main page stays as it is.
     */
    override fun showEmpty() {
        when (cmsType) {
            CmsPageType.CustomPage,
            CmsPageType.HiddenPage -> customPageListener?.showTurnBackDialog(context.getString(StringRes2.hiddenpage_turn_back_dialog_message))
            CmsPageType.MainPage -> {
                // nothing
            }
        }
    }

    override fun scrollToTop() {
        recyclerView.smoothScrollToPosition(0)
    }

    /**
     * Each wrapper is mapped to a list of items, the lists are flattened in module order, and the
     * result is appended to the adapter's items.
     */
    override fun setModules(cmsModuleWrappers: List<CmsModuleWrapper<*>>) {
        adapter.run {
            // Each branch casts wrapper.data to the class its module type implies, so data of
            // another class throws ClassCastException.
            this.items.addAll(cmsModuleWrappers.map { wrapper ->
                when (wrapper.moduleType) {
                    CmsModuleEnum.HeaderA,
                    CmsModuleEnum.HeaderPX -> listOf<CmsItem>(CmsHeaderAItem(wrapper.data as CmsHeaderA))
                    CmsModuleEnum.HeaderB -> listOf<CmsItem>(CmsHeaderBItem(wrapper.data as CmsHeaderB))
                    // listOfNotNull drops the title when createTitleItem returns null, so a banner
                    // gives one item or two.
                    CmsModuleEnum.BannerA -> listOfNotNull<CmsItem>(
                        createTitleItem((wrapper.data as CmsBanner).cmsTitle),
                        CmsBannerAItem(wrapper.data as CmsBanner)
                    )
                    CmsModuleEnum.BannerB -> listOfNotNull<CmsItem>(
                        createTitleItem((wrapper.data as CmsBanner).cmsTitle),
                        CmsBannerBItem(wrapper.data as CmsBanner)
                    )
                    CmsModuleEnum.BannerC -> listOfNotNull<CmsItem>(
                        createTitleItem((wrapper.data as CmsBanner).cmsTitle),
                        CmsBannerCItem(wrapper.data as CmsBanner)
                    )
                    CmsModuleEnum.BannerD -> listOfNotNull<CmsItem>(
                        createTitleItem((wrapper.data as CmsBanner).cmsTitle),
                        CmsBannerDItem(wrapper.data as CmsBanner)
                    )
                    CmsModuleEnum.BannerE -> listOfNotNull<CmsItem>(
                        createTitleItem((wrapper.data as CmsBanner).cmsTitle),
                        CmsBannerEItem(wrapper.data as CmsBanner)
                    )
                    // Gives an optional title, then one item per non-null product carrying its
                    // index and the non-null product count.
                    CmsModuleEnum.ProductA -> listOfNotNull<CmsItem>(createTitleItem((wrapper.data as CmsProductA).title))
                        .plus(
                            (wrapper.data as CmsProductA).product.filterNotNull().mapIndexed { index, cmsProduct ->
                                CmsProductAItem(
                                    cmsProduct,
                                    (wrapper.data as CmsProductA).productAInfo,
                                    (wrapper.data as CmsProductA).productCardEdge,
                                    index,
                                    (wrapper.data as CmsProductA).product.filterNotNull().size,
                                    (
                                        wrapper
                                            .data as CmsProductA
                                        ).cmsSpaceInfo,
                                    (wrapper.data as CmsProductA).title
                                )
                            }.let {
                                // Parity is checked on product items only, without the title; for
                                // example five products give five items, and a placeholder with a
                                // null product, index -1, size 5 and an empty title makes six.
                                if (it.size % 2 == 0) {
                                    it
                                } else {
                                    it + CmsProductAItem(
                                        null,
                                        null,
                                        null,
                                        -1,
                                        it.size,
                                        (wrapper.data as CmsProductA).cmsSpaceInfo,
                                        CmsTitle.Builder().build()
                                    )
                                }
                            }
                        )
                    // Same construction and even-count padding as ProductA, using the ProductB
                    // classes.
                    CmsModuleEnum.ProductB -> listOfNotNull<CmsItem>(createTitleItem((wrapper.data as CmsProductB).title))
                        .plus(
                            (wrapper.data as CmsProductB).product.filterNotNull().mapIndexed { index, cmsProduct ->
                                CmsProductBItem(
                                    cmsProduct,
                                    (wrapper.data as CmsProductB).productBInfo,
                                    (wrapper.data as CmsProductB).productCardEdge,
                                    index,
                                    (wrapper.data as CmsProductB).product.filterNotNull().size,
                                    (wrapper.data as CmsProductB).cmsSpaceInfo,
                                    (wrapper.data as CmsProductB).title
                                )
                            }.let {
                                if (it.size % 2 == 0) {
                                    it
                                } else {
                                    it + CmsProductBItem(
                                        null,
                                        null,
                                        null,
                                        -1,
                                        it.size,
                                        (wrapper.data as CmsProductB).cmsSpaceInfo,
                                        CmsTitle.Builder().build()
                                    )
                                }
                            }
                        )
                    // Gives an optional title and one item per non-null blog entry; unlike
                    // products, no padding item is added for an odd count.
                    CmsModuleEnum.BlogA -> listOfNotNull<CmsItem>(createTitleItem((wrapper.data as CmsBlogList).cmsTitle))
                        .plus(
                            (wrapper.data as CmsBlogList).blogList.filterNotNull().map {
                                CmsBlogAItem(
                                    it,
                                    (wrapper.data as CmsBlogList).cmsTitle,
                                    (wrapper.data as CmsBlogList).cmsSpaceInfo,
                                    (wrapper.data as CmsBlogList).blogList.size,
                                    (wrapper.data as CmsBlogList).moduleKey
                                )
                            }
                        )
                    // A single detail item, preceded by the title when it is turned on.
                    CmsModuleEnum.BlogB -> listOfNotNull<CmsItem>(
                        createTitleItem((wrapper.data as CmsBlogB).cmsTitle),
                        CmsBlogBItem(
                            (wrapper.data as CmsBlogB).detail,
                            (wrapper.data as CmsBlogB).cmsTitle,
                            (wrapper.data as CmsBlogB).cmsSpaceInfo,
                            (wrapper.data as CmsBlogB).moduleKey
                        )
                    )
                    // The title's isTurnOn is read directly here, so this branch expects a
                    // non-null title, unlike createTitleItem.
                    CmsModuleEnum.ActivityA -> listOfNotNull<CmsItem>(
                        createTitleItem((wrapper.data as CmsActivityA).title),
                        CmsActivityAItem(
                            (wrapper.data as CmsActivityA).detail,
                            (wrapper.data as CmsActivityA).cmsSpaceInfo,
                            (wrapper.data as CmsActivityA).title.isTurnOn
                        )
                    )
                    CmsModuleEnum.ActivityB -> listOfNotNull<CmsItem>(
                        createTitleItem((wrapper.data as CmsActivityB).title),
                        CmsActivityBItem(
                            (wrapper.data as CmsActivityB).title,
                            wrapper.data as CmsActivityB
                        )
                    )
                    // Always gives the board and a footer item, with the title in front only when
                    // it is turned on, so two or three items.
                    CmsModuleEnum.BoardA -> {
                        val titleItem = createTitleItem((wrapper.data as CmsIxroRix).title)
                        val boardItem = CmsIxroRixItem2(
                            (wrapper.data as CmsIxroRix),
                            (wrapper.data as CmsIxroRix).moduleKey
                        )
                        // isBlank treats whitespace-only text as missing, in which case the string
                        // resource default is used.
                        val footer: String =
                            if ((wrapper.data as CmsIxroRix).footerText.isBlank()) {
                                context.getString(StringRes2.ixrorix_module_footer_default)
                            } else {
                                (wrapper.data as CmsIxroRix).footerText
                            }
                        listOfNotNull<CmsItem>(
                            titleItem,
                            boardItem,
                            CmsStaffFooterItem(
                                footer,
                                (wrapper.data as CmsIxroRix).cmsSpaceInfo
                            )
                        )
                    }
                    CmsModuleEnum.QuickEntryA -> listOfNotNull<CmsItem>(
                        createTitleItem((wrapper.data as CmsQuickEntryModule).title),
                        CmsQuickEntryItem2(wrapper.data as CmsQuickEntryModule)
                    )
                    CmsModuleEnum.SearchA -> listOfNotNull<CmsItem>(
                        createTitleItem((wrapper.data as CmsSearchModule).title),
                        CmsSearchItem(wrapper.data as CmsSearchModule)
                    )
                    // A single item holding every non-null product of the module, with an optional
                    // title item in front.
                    CmsModuleEnum.BuyAgainProductA -> listOfNotNull<CmsItem>(
                        createTitleItem((wrapper.data as CmsBuyAgainProductA).title),
                        CmsBuyAgainItem(
                            (wrapper.data as CmsBuyAgainProductA).products.filterNotNull(),
                            (wrapper.data as CmsBuyAgainProductA).cmsSpaceInfo,
                            (wrapper.data as CmsBuyAgainProductA).title
                        )
                    )
                    else -> emptyList<CmsItem>()
                }
            }.flatten().toMutableList())
            // The flag is reset and the whole list is re-notified, since items were added in bulk
            // rather than at known positions.
            adapter.hasChanged = false
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * The resolved title feeds both the crash-reporting screen name and the page-view event for
     * hidden and custom pages; the main page logs nothing here.
     */
    override fun setLocationName(pageTitle: String) {
        val title = resolvePageTitle(pageTitle)
        when (cmsType) {
            CmsPageType.HiddenPage -> {
                ErrorReporter
                    .getInstance()
                    .setCurrentScreen(context.getString(StringRes2.ga_screen_name_hiddenpage), title)
                val details = AnalyticsTracker.getInstance()
                details
                    .logPageView(
                        context.getString(StringRes2.fa_hidden_page),
                        title,
                        pageKey,
                        false
                    )
            }
            CmsPageType.CustomPage -> {
                ErrorReporter
                    .getInstance()
                    .setCurrentScreen(context.getString(StringRes2.ga_screen_name_custompage), title)
                val details = AnalyticsTracker.getInstance()
                details
                    .logPageView(
                        context.getString(StringRes2.fa_custom_page),
                        title,
                        pageKey,
                        false
                    )
            }
            CmsPageType.MainPage -> {
                // nothing
            }
        }
    }

    /**
     * Read live from LocationManager on each call, unlike the locationId field, which holds the
     * last value seen.
     */
    override fun getCurrentLocationId(): Int {
        return LocationManager.getInstance(context).getLocationId()
    }

    override fun notifyAdapterChanged() {
        adapter.notifyDataSetChanged()
    }

    /**
     * Returns a non-empty title as given; an empty one becomes the stored shop info string for
     * custom pages (or empty if none is stored), the default resource title for hidden pages, and
     * stays empty for the main page.
     */
    fun resolvePageTitle(title: String): String {
        var mTitle = title
        if (mTitle.isEmpty()) {
            when (cmsType) {
                CmsPageType.CustomPage -> {
                    // Mode 0 is Context.MODE_PRIVATE; orEmpty covers a null result from getString.
                    return context.getSharedPreferences("com.torlanix.ShopInfo", 0)
                        .getString("com.torlanix.shopinfo.key", "")
                        .orEmpty()
                }
                CmsPageType.HiddenPage ->
                    mTitle = context.getString(StringRes2.hiddenpage_default_title)
                CmsPageType.MainPage -> {
                    // nothing
                }
            }
        }
        return mTitle
    }

    /**
     * Returns null for a missing or turned-off title, which the listOfNotNull calls in setModules
     * then drop.
     */
    fun createTitleItem(title: CmsTitle?): CmsTitleItem? {
        return if (title != null && title.isTurnOn) {
            CmsTitleItem(title)
        } else {
            null
        }
    }

    /**
     * Stops the presenter and resets the adapter's change flag.
     */
    override fun onRefresh() {
        cmsPresenter.onStop()
        adapter.hasChanged = false
    }

    override fun onResume() {
        // A changed location takes the refresh path and stores the new id, so the next resume
        // compares against it.
        if (locationId != getCurrentLocationId()) {
            locationId = getCurrentLocationId()
            onRefresh()
        } else {
            // Only attached children are visited; rows that have scrolled off are rebound when
            // they return.
            recyclerView.children.forEach { v ->
                val position = recyclerView.getChildAdapterPosition(v)
                val adapter = recyclerView.adapter
                // Only children whose adapter view type is 6 are re-notified.
                val type = adapter?.getItemViewType(position) == 6
                if (type) {
                    this.adapter.notifyItemChanged(position)
                }
            }
            // The presenter is asked to refresh only on this branch, when the location has not
            // changed.
            cmsPresenter.onRefresh()
        }

        // Cancelling first keeps repeated resumes from leaving more than one running timer.
        this.refreshTimer?.cancel()
        this.refreshTimer = Timer()
        // The first run comes after 1000 ms and then every 1000 ms, on the Timer's own background
        // thread rather than the main thread.
        this.refreshTimer?.scheduleAtFixedRate(CmsRefreshTimerTask(this), 1000, 1000)
    }

    /**
     * The timer is cancelled but its reference kept; the next onResume cancels it again, which has
     * no effect, and replaces it.
     */
    override fun onStop() {
        cmsPresenter.cleanUp()
        this.refreshTimer?.cancel()
    }

    /**
     * Replaces any earlier listener; dialog, title and description calls are sent only to the most
     * recent one.
     */
    override fun setCustomPageListener(listener: CustomPageListener) {
        customPageListener = listener
    }

    override fun setOnCmsViewRefreshedListener(listener: CmsRefreshListener) {
        onRefreshedListener = listener
    }

    /**
     * The description is forwarded only for custom and hidden pages; on the main page it is
     * ignored.
     */
    override fun setPageDesc(desc: String) {
        when (cmsType) {
            CmsPageType.MainPage -> {
                // nothing
            }
            CmsPageType.CustomPage,
            CmsPageType.HiddenPage -> {
                customPageListener?.setPageDescription(desc)
            }
        }
    }

    /**
     * Empty titles pass through resolvePageTitle before being forwarded, so listeners get the same
     * fallback used for analytics.
     */
    override fun setTitle(title: String) {
        when (cmsType) {
            CmsPageType.MainPage -> {
                // nothing
            }
            CmsPageType.CustomPage,
            CmsPageType.HiddenPage -> {
                customPageListener?.setTitle(resolvePageTitle(title))
            }
        }
    }

    /**
     * The bar is shown only on the main page, when the data is turned on and the Px setting is
     * off; any other case uses GONE, so it takes no space.
     */
    override fun setTopMsgView(data: TopMessageData) {
        if (cmsType == CmsPageType.MainPage &&
            data.isTurnOn &&
            !AppSettings.isPxEnabled()
        ) {
            topMsgView.visibility = View.VISIBLE
            topMsgView.setup(data)
        } else {
            topMsgView.visibility = View.GONE
        }
    }

    companion object {

        /**
         * Reads the clock once so every visible countdown in a pass is updated against the same
         * moment.
         */
        fun updateVisibleTimers(cmsPageView: CmsPageView2) {
            val currentMillis = System.currentTimeMillis()
            // Only attached children are checked, and holders that are not CmsTimerViewHolder are
            // skipped by the safe cast.
            cmsPageView.recyclerView.children.forEach { v->
                val viewHolder = cmsPageView.recyclerView.getChildViewHolder(v)
                (viewHolder as? CmsTimerViewHolder)?.updateCountdown(currentMillis, false)
            }
        }
    }
}
