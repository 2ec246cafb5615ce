/*
 * Shows the user's recently browsed sale pages in a list that can switch between large, grid and
 * list layouts. onCreate reads shared preferences and the starting list mode from the arguments.
 * onCreateView inflates the layout and wires the mode selector, adapter, tab bar and view model
 * observers. onStart checks the current mode on the selector, and onResume reads the stored ids
 * and either asks the view model for their data or shows the empty view. Results and loading state
 * reach the fragment through HistoryDataObserver, sale page clicks route to the product page, and
 * the clear row and empty button go through HistoryClickListener.
 */
package com.torlanix.category.norvabex

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.category.CategoryViewType
import com.torlanix.category.newcategory.RadioBannerV2
import com.torlanix.category.newcategory.SalePageCategoryAdapter
import com.torlanix.ui.TripleLayoutRecyclerView
import com.torlanix.views.TorlanixEmptyView
import app.analytics.AnalyticsTracker
import ui.decoration.SpacingItemDecoration
import app.order.ListMode
import tracking.gaevents.NorvaBexEvent
import norvabex.HistoryClickListener
import norvabex.HistoryDataObserver
import norvabex.NorvaBexVM
import app.payment.promotion.SalePageClickListener
import router.AppRouter
import app.event.DimenRes2
import app.resources.DrawableIds
import app.event.LayoutIds
import app.event.StringRes2
import app.event.ViewIds
import scroll.TabBarScrollListener
import tabbar.TabBarController
import display.DisplayUtils
import ui.ElevationUtils
import theme.ThemeKeys
import theme.ThemeManager

class NorvaBexFragment : RetrofitActionBarFragment() {
    private lateinit var tabBarController: TabBarController
    private lateinit var root: View

    internal val progressBar: ProgressBar get() = root.findViewById(ViewIds.progressbar)
    val recyclerView: TripleLayoutRecyclerView get() = root.findViewById(ViewIds.recyclerview)
    private val radioBanner: RadioBannerV2 get() = root.findViewById(ViewIds.salepage_list_radiogroup)
    val emptyView: TorlanixEmptyView get() = root.findViewById(ViewIds.history_empty_view)
    private val tabBar: LinearLayout get() = root.findViewById(ViewIds.salepage_list_history_tabbar)
    private val clearLayout: View get() = root.findViewById(ViewIds.salepage_list_history_clear_layout)
    private val clearButtonText: TextView get() = root.findViewById(ViewIds.salepage_list_history_clear_button_txt)

    /**
     * Created once on first use and kept for the fragment instance, so its display mode and
     * settings carry over when the view is recreated.
     */
    internal val adapter: SalePageCategoryAdapter by lazy { SalePageCategoryAdapter() }

    /**
     * One shared decoration instance that onModeSelected reconfigures, removing it before each add
     * so only one copy is attached.
     */
    val itemDecoration: SpacingItemDecoration by lazy { SpacingItemDecoration() }

    private val viewModel: NorvaBexVM by viewModels { ViewModelProvider.NewInstanceFactory() }

    private lateinit var prefs: SharedPreferences

    /**
     * Seeded from the arguments in onCreate, replaced on each mode selection, and pushed back to
     * the selector in onStart.
     */
    private lateinit var curListMode: ListMode

    fun showEmptyView() {
        emptyView.setEmptyImage(DrawableIds.bg_null_recently_browsed)
        emptyView.setTitle(StringRes2.empty_history_title)
        // Tag 0 marks the empty-state button, distinct from tag 1 used for the clear row in
        // onCreateView.
        emptyView.setOnEmptyBtnClickListener(
            HistoryClickListener(
                this,
                0
            )
        )
        emptyView.setVisibility(View.VISIBLE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Preferences are loaded only when an activity is attached; onResume reads prefs, so it
        // relies on this having run.
        activity?.let {
            this.prefs =
                it.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_MULTI_PROCESS)
        }
        curListMode =
            arguments?.getSerializable("com.torlanix.extra.listMode") as ListMode
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // root must be set before any view property is read, because each one looks itself up
        // in root every time it is used.
        this.root =
            inflater.inflate(LayoutIds.salepage_list_history, container, false)
        radioBanner.setRadioBannerOnClickListener(object :
            RadioBannerV2.OnModeSelectedListener {
            override fun onModeSelected(mode: CategoryViewType) {
                this@NorvaBexFragment.recyclerView.apply {
                    // Removing the shared decoration first keeps it from being attached twice when
                    // the same instance is re-added below with the new mode's settings.
                    removeItemDecoration(itemDecoration)
                    invalidateItemDecorations()

                    // Each branch sets the column span and the adapter display mode together and
                    // yields the matching ListMode: LARGE gives span 1 and ListMode.b, GRID gives
                    // span 2 and ListMode.s, and any other mode falls back to LIST with span 1 and
                    // ListMode.l.
                    curListMode = when (mode) {
                        CategoryViewType.LARGE -> {
                            addItemDecoration(createItemDecoration(mode))
                            setViewSpan(1)
                            this@NorvaBexFragment.adapter.displayMode = SalePageCategoryAdapter.ViewType.LARGE
                            ListMode.b
                        }
                        CategoryViewType.GRID -> {
                            addItemDecoration(createItemDecoration(mode))
                            setViewSpan(2)
                            this@NorvaBexFragment.adapter.displayMode = SalePageCategoryAdapter.ViewType.GRID
                            ListMode.s
                        }
                        else -> {
                            addItemDecoration(createItemDecoration(mode))
                            setViewSpan(1)
                            this@NorvaBexFragment.adapter.displayMode = SalePageCategoryAdapter.ViewType.LIST
                            ListMode.l
                        }
                    }
                }
                // A full rebind is needed because the display mode for every item changes at once.
                adapter.notifyDataSetChanged()
            }

            fun createItemDecoration(mode: CategoryViewType): SpacingItemDecoration {
                itemDecoration.mode = mode
                itemDecoration.setSpacingRes(DimenRes2.xsmall_space)
                // The offset is the tab bar height plus its bottom margin. tabBarController is
                // assigned later in onCreateView, so this works only for selections made after
                // that point.
                itemDecoration.headerOffset = tabBarController.tabBarHeight + tabBarController.marginBottom
                return itemDecoration
            }
        })

        clearLayout.setOnClickListener(HistoryClickListener(this, 1))

        clearButtonText.setTextColor(
            ThemeManager.getInstance().resolveColor(ThemeKeys.getDefaultColor())
        )

        run {
            // Starts with two columns; onModeSelected later sets the span to 1 or 2.
            recyclerView.layoutManager = GridLayoutManager(activity, 2)
            adapter.from = getString(StringRes2.ga_data_category_favorite_history)
            adapter.viewType =
                getString(StringRes2.fa_sale_page_history)
            adapter.setGALogHTTPBuilderFormatter(
                NorvaBexEvent()
            )

            adapter.onSalePageClickListener = object :
                SalePageClickListener {
                override fun onSalePageClick(salePageId: Int, salePageTitle: String, position: Int) {
                    AppRouter.routeProductPageDefault(salePageId)
                        .navigate(activity, null)
                }
            }

            // Pull-to-refresh is turned off; the list is reloaded from onResume instead.
            root.findViewById<SwipeRefreshLayout>(ViewIds.ptr_layout).isEnabled = false
            recyclerView.adapter = adapter
        }

        run {
            // The height comes from a dimension resource and the bottom margin is 3dp converted to
            // pixels; the scroll listener below drives this controller as the list scrolls.
            tabBarController = TabBarController(
                tabBar,
                DisplayUtils.getDimensionPixelSize(DimenRes2.hostory_list_tabbar_height),
                DisplayUtils.dpToPx(3.0f, this.resources.displayMetrics)
            )
            recyclerView.addOnScrollListener(
                TabBarScrollListener(tabBarController)
            )
            // Tags 0 and 1 let one observer class handle the history data and the loading flag
            // separately.
            viewModel.historyData.observe(viewLifecycleOwner, HistoryDataObserver(this, 0))
            viewModel.loading.observe(viewLifecycleOwner, HistoryDataObserver(this, 1))
        }
        return root
    }

    override fun onResume() {
        super.onResume()

        AnalyticsTracker.getInstance().apply {
            trackScreen(getString(StringRes2.fa_sale_page_history), null, null, false)
        }

        // Parse the comma-separated sale page ids, skipping blank entries, in reversed order
        val items = this.prefs.getString("com.torlanix.browse.record", null)?.split(Regex(","))?.toTypedArray()?.let { ids ->
            val list = ArrayList<Int>()
            for (id in ids) {
                // Empty pieces from doubled or trailing commas are skipped. For example, "5,,7,9,"
                // yields 5, 7 and 9.
                if ("" != id.trim()) {
                    list.add(Integer.parseInt(id))
                }
            }
            // For example, [5, 7, 9] becomes [9, 7, 5].
            list.reverse()
            list
        }
        // A missing preference and a string holding only blank entries both end in the empty view.
        if (items != null && 0 < items.size) {
            // toString gives "[9, 7, 5]"; the regex strips spaces and brackets, so "9,7,5" is
            // passed to the view model.
            viewModel.getSalePageHistoryData(items.toList().toString().replace(Regex("[\\s\\[\\]]"), ""))
        } else showEmptyView()

        this.adapter.notifyDataSetChanged()
        ElevationUtils.elevate(tabBar, ElevationUtils.LevelOne)
    }

    override fun onStart() {
        super.onStart()
        this.sendScreenName(this.getString(StringRes2.ga_screen_name_salepage_history))
        // onStart runs after onCreateView, so the selector exists here and reflects curListMode,
        // including a mode picked before the view was recreated.
        radioBanner.setCheckedMode(curListMode)
    }
}
