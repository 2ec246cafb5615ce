/*
 * Shows a filter bottom sheet sized to 90% of the screen height, with a ViewPager2 of filter
 * pages. The condition page is always added, and the category page is added only when the CMS
 * config enables categories. The tab strip appears only when there are two pages. The close, clear
 * and confirm controls share FilterClickListener, told apart by the codes 1, 0 and 2. As
 * ProductFilterContract, the fragment builds its presenter from the activity-scoped
 * SearchFilterViewModel and the context kept in onAttach.
 */
package com.torlanix.search.result.filter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.productfilter.ProductFilterContract
import com.torlanix.productfilter.ProductFilterPresenter
import com.torlanix.productfilter.ProductFilterViewModel
import app.config.CmsConfig
import app.event.ColorResources
import app.event.LayoutIds
import core.StringResources
import app.event.ViewIds
import searchresult.SearchFilterViewModel
import theme.ThemeManager
import viewmodel.FragmentViewModelDelegate

class SearchFilterBottomSheetDialogFragment : NyBottomSheetDialogFragment(), ProductFilterContract {
    /**
     * Activity-scoped, so this is the same instance that SearchFilterCategoryFragment reads
     * categories and the selected category from.
     */
    private val viewModel: SearchFilterViewModel by activityViewModels()
    private val productFilterViewModel by FragmentViewModelDelegate(ProductFilterViewModel::class, this) {
        ProductFilterViewModel()
    }
    /**
     * Uses this fragment as owner; SearchFilterCategoryFragment asks for the same ViewModel class
     * with its parent fragment as owner.
     */
    private val categoryFilterViewModel by FragmentViewModelDelegate(SearchFilterCategoryViewModel::class, this) {
        SearchFilterCategoryViewModel()
    }

    /**
     * Set in onAttach. Reading it before attach, such as calling createFilterPresenter too early,
     * throws UninitializedPropertyAccessException.
     */
    lateinit var attachedContext: Context

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(LayoutIds.search_product_filter_layout, container, false).apply {
            // Fixed height from the display, e.g. 2000 px tall gives (2000 * 0.9).toInt() = 1800
            // px.
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (inflater.context.resources.displayMetrics.heightPixels * 0.9).toInt()
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedContext = context
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(ViewIds.product_filter_close_icon).setOnClickListener(
            FilterClickListener(this, 1)
        )

        val tabLayout = view.findViewById<TabLayout>(ViewIds.search_product_filter_tab)
        val viewPager = view.findViewById<ViewPager2>(ViewIds.search_product_filter_view_pager)
        val adapter = FilterPagerAdapter(this)
        // List order fixes the page positions: condition is 0, and category is 1 when enabled.
        adapter.providers = with(view.context) {
            val list = mutableListOf<FilterTab>()
            list.add(
                FilterTab(
                    getString(StringResources.search_filter_choose_condition),
                    ConditionTabProvider
                )
            )
            if (CmsConfig.getInstance().isCategoryEnabled) {
                list.add(
                    FilterTab(getString(StringResources.search_filter_category), CategoryTabProvider)
                )
            }
            list
        }
        viewPager.adapter = adapter
        // The limit equals the page count (1 or 2), so every page stays alive across tab switches.
        // It is never 0, which ViewPager2 would reject, because the condition page is always
        // present.
        viewPager.offscreenPageLimit = adapter.itemCount

        // With only one page the mediator is never attached, so no tab titles are set.
        if (adapter.itemCount < 2) {
            tabLayout.visibility = View.GONE
        } else {
            tabLayout.visibility = View.VISIBLE
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                tab.text = adapter.providers[position].title
            }.attach()
        }
        // Indicator and selected tab text use the themed regularRed colour; unselected text uses
        // the themed black_20 colour.
        tabLayout.setSelectedTabIndicatorColor(
            ThemeManager.getInstance().getThemeColor(
                resources.getColor(ColorResources.cms_color_regularRed, context?.theme)
            )
        )
        tabLayout.setTabTextColors(
            ThemeManager.getInstance().getTextColor(
                resources.getColor(ColorResources.cms_color_black_20, context?.theme)
            ),
            ThemeManager.getInstance().getThemeColor(
                resources.getColor(ColorResources.cms_color_regularRed, context?.theme)
            )
        )

        view.findViewById<Button>(ViewIds.product_filter_confirm_button).apply {
            ThemeManager.getInstance().applyButtonStyle(this)
            // The qualified this is needed because inside apply, plain this is the Button.
            setOnClickListener(FilterClickListener(this@SearchFilterBottomSheetDialogFragment, 2))
        }

        view.findViewById<TextView>(ViewIds.product_filter_clear_filter_button).setOnClickListener(
            FilterClickListener(this, 0)
        )
    }

    /**
     * The tag loader is a bound reference to the current activity-scoped viewModel.
     */
    override fun createFilterPresenter(): ProductFilterPresenter {
        return ProductFilterPresenterImpl(
            context = attachedContext,
            filterDataSourceImpl = viewModel.createFilterDataSource(),
            loadMoreProductTags = viewModel::loadMoreProductTags,
        )
    }
}
