/*
 * Builds a tabbed pager of child list fragments with swiping turned off, so the user changes pages
 * by tapping tabs. onCreate copies the requested start tab from the arguments into initPosition.
 * onCreateView then fills the fragments list, hands it to the pager adapter, jumps to that tab and
 * lets TabLayoutMediator label each tab from the same list, so page order and titles match. A
 * back-in-stock tab is added last, and only when the saved preference is enabled. The binding
 * lives from onCreateView until onDestroy.
 */
package com.torlanix.trace.pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.category.norvabex.NorvaBexFragment
import com.torlanix.trace.TraceTelreMexFragment
import com.torlanix.trace.backinstock.BackInStockFragment
import adapter.TraceFragmentPagerAdapter
import app.event.AppBarHelper
import app.R
import databinding.TraceTabLayoutBinding
import delegate.FragmentArgumentDelegate
import app.order.ListMode
import settings.AppSettings
import settings.BackInStockPreference
import theme.ThemeManager

class TraceListTabFragment : ActionBarFragment() {

    /**
     * Null until onCreateView and again after onDestroy; setProgressBarVisible and onCreateView
     * dereference it with !!, so calling them outside that span throws.
     */
    private var binding: TraceTabLayoutBinding? = null

    /**
     * Shared by the adapter and the tab title callback; an entry's index is its page position.
     */
    private val fragments = mutableListOf<FragmentWrapper>()

    // Tab selected when the pager is first shown
    private var initPosition: Int by FragmentArgumentDelegate()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to the first tab (0) when there are no arguments or the key is absent.
        val initPos = arguments?.getInt("tracePagerSelectedPosition") ?: 0
        initPosition = initPos
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = TraceTabLayoutBinding.inflate(inflater, container, false)
        setProgressBarVisible(true)
        val activity = requireActivity()
        // Cleared first because the view can be built again; without this each rebuild would
        // append another copy of every tab.
        fragments.clear()

        val deal1 = FragmentWrapper(
            TraceTelreMexFragment(),
            context?.getString(R.string.actionbar_title_favgood)
                ?: getString(R.string.actionbar_title_favgood),
        )
        val deal2 = FragmentWrapper(
            NorvaBexFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("com.torlanix.extra.listMode", ListMode.l)
                }
            },
            getString(R.string.main_history),
        )
        fragments.addAll(listOf(deal1, deal2))

        val preferenceEntity: BackInStockPreference = AppSettings.backInStockPreference
        // With the preference off there are two tabs (positions 0 and 1); with it on,
        // back-in-stock is a third at position 2.
        if (preferenceEntity.enabled) {
            val deal3 = FragmentWrapper(
                BackInStockFragment(),
                getString(R.string.product_mask_back_in_stock_alert),
            )

            fragments.add(deal3)
        }

        val adapter = TraceFragmentPagerAdapter(activity, fragments)
        binding!!.traceViewPager.let { pager ->
            pager.isUserInputEnabled = false
            pager.adapter = adapter
        }
        // Set after the adapter is attached so the position refers to real pages; false jumps
        // there without the scroll animation.
        binding!!.traceViewPager.setCurrentItem(initPosition, false)
        // Titles come from the same list the adapter received, so each tab shows its own page's
        // title.
        TabLayoutMediator(
            binding!!.traceTab,
            binding!!.traceViewPager,
        ) { tab: TabLayout.Tab, position: Int -> tab.text = fragments[position].title }.attach()
        // set tab indicator color
        binding!!.traceTab.setSelectedTabIndicatorColor(
            ThemeManager.getInstance().getThemeColor(resources.getColor(R.color.cms_color_regularRed, context?.theme)),
        )
        // set tab text disable/enable color
        binding!!.traceTab.setTabTextColors(
            ThemeManager.getInstance().getUnselectedColor(resources.getColor(R.color.cms_color_black_20, context?.theme)),
            ThemeManager.getInstance().getThemeColor(resources.getColor(R.color.cms_color_regularRed, context?.theme)),
        )

        // Shown and hidden within the same synchronous call, so the bar is visible only while this
        // method runs.
        setProgressBarVisible(false)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppBarHelper.setup(requireActivity())
        setActionBarTitle(context?.getString(R.string.actionbar_title_favgood) ?: getString(R.string.actionbar_title_favgood))
        // The action bar gets the favourites title whichever tab starts selected.
        super.onViewCreated(view, savedInstanceState)
    }

    fun setProgressBarVisible(visible: Boolean) {
        if (visible) {
            binding!!.tracePagerProgressBar.visibility = View.VISIBLE
        } else {
            binding!!.tracePagerProgressBar.visibility = View.GONE
        }
    }

    /**
     * Pairs a page fragment with the label its tab shows.
     */
    data class FragmentWrapper(val fragment: Fragment, val title: String)
}
