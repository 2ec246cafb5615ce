/*
 * Hosts a ViewPager2 of shop channel pages with a TabLayout over it, and keeps the selected tab in
 * step with PayTypeStore.currentType. Tabs come from the LocationManager items whose channel is
 * known. Selecting a tab writes the matching store type into PayTypeStore, while touching a
 * retail-store tab may instead open a store picker or the store-selection action. Page changes go
 * through scrollToTab, which posts the move to the pager. The firstResume and storeSelectPending
 * flags decide where onResume lands after the user returns from store selection.
 */
package com.torlanix.px.main

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import app.analytics.AnalyticsTracker

import cms.CmsPxEntry

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import com.torlanix.px.PxType
import com.torlanix.px.selectstore.SelectRetailStoreFragment

import databinding.ShopMainLayoutPxBinding

import shop.home.HomePageAdapter
import shop.home.TouchListener

import action.ActionRunner

import launcher.ActivityLauncher

import location.LocationManager

import app.viewmodel.BottomNavObserver

import app.galdatec.PayTypeStore

import resources.R

import store.RetailStoreType

import app.navigation.AppRoutes

import section.SectionHeaderItem

import settings.AppSettings

class PxShopMainFragment : Fragment() {

    internal lateinit var binding: ShopMainLayoutPxBinding
    private lateinit var tabAdapter: HomePageAdapter
    private var homeTabSelected = false
    /**
     * Set by showRetailStoreDialog and cleared by the next non-first onResume, so that return from
     * the launched action is handled once.
     */
    private var storeSelectPending = false
    /**
     * onViewCreated runs before the first onResume, so the first resume is skipped because the
     * view setup has already picked a tab.
     */
    private var firstResume = true

    /**
     * Unknown channels are dropped here, so every index computed from this list matches a tab
     * position in the adapter.
     */
    private fun getChannelItems(): List<CmsPxEntry> {
        return LocationManager.getManager(binding.root.context).items
            .filter { PxType.Channel.fromValue(it.channel) != PxType.Channel.UnKnown }
    }

    private fun getHomeTabIndex(): Int {
        val channels = getChannelItems()
        val index = channels.indexOfFirst { it.channel == PxType.Channel.Home.value }
        return if (index >= 0) index else DEFAULT_TAB_INDEX
    }

    /**
     * Falls back to the home tab. For example, with channels [Home, A, B], channel B gives 2, and
     * a channel that is not listed gives 0.
     */
    fun getChannelIndex(channel: RetailStoreType): Int {
        val channels = getChannelItems()
        val index = channels.indexOfFirst { it.channel == channel.value }
        return if (index < 0) getHomeTabIndex() else index
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ShopMainLayoutPxBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false
            return
        }
        // After store selection, jump to the chosen type's tab unless it is still the plain retail
        // store.
        if (storeSelectPending) {
            storeSelectPending = false
            if (PayTypeStore.currentType != RetailStoreType.RetailStore) {
                scrollToTab(getChannelIndex(PayTypeStore.currentType))
            }
            return
        }
        // On an ordinary resume, the retail store flow only applies when it is enabled and is the
        // current type; the user is then sent to home, and the store dialog is launched first if
        // selection is still needed.
        if (!AppSettings.isRetailStoreEnabled()) return
        if (PayTypeStore.currentType != RetailStoreType.RetailStore) return
        val homeLocationManager = LocationManager.getManager(binding.root.context)
        if (homeLocationManager.needsStoreSelection()) showRetailStoreDialog()
        scrollToTab(getHomeTabIndex())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding.pxShopMainViewPager) {
            // Swiping is off, so pages change only through tab touches and scrollToTab.
            isUserInputEnabled = false
            tabAdapter = HomePageAdapter(this@PxShopMainFragment).apply {
                items.clear()
                items.addAll(getChannelItems())
            }
            // ViewPager2 rejects an offscreen limit of 0, so the limit is set only when there is
            // at least one page; all pages then stay alive.
            if (tabAdapter.itemCount > 0) {
                offscreenPageLimit = tabAdapter.itemCount
            }
            adapter = tabAdapter
        }
        TabLayoutMediator(binding.pxShopMainTab, binding.pxShopMainViewPager) { tab, position ->
            tab.text = tabAdapter.items[position].title
        }.attach()
        binding.pxShopMainTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) { /* no op */
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                (tab.customView as? TextView)?.apply {
                    setTextColor(Color.WHITE)
                    (background as? GradientDrawable)?.setColor(tabAdapter.getTabColor(tab.position))
                }
                val tabDataType = tabAdapter.getPageType(tab.position)
                if (tabDataType == PxType.PageType.Home) homeTabSelected = true
                // The home page maps to RetailStore, and any other page type maps by its value.
                PayTypeStore.currentType = if (tabDataType == PxType.PageType.Home)
                    RetailStoreType.RetailStore
                else RetailStoreType.fromValue(tabDataType.value)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                (tab.customView as? TextView)?.apply {
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
                    setTextColor(Color.BLACK)
                    (background as? GradientDrawable)?.setColor(Color.WHITE)
                }
            }
        })
        val pxType = PxType(view.context)

        // Each tab gets its own touch handler that logs the click and then routes by shop code.
        for (index in 0 until binding.pxShopMainTab.tabCount) {
            val shopCode = tabAdapter.items[index].code
            // Each tab's touchable view handles its own click
            binding.pxShopMainTab.touchables[index].setOnTouchListener(TouchListener {
                reportTabClick(view.context, index)
                // A shop with retail stores opens the picker when it has a store list, or else
                // runs the store dialog and returns to home; other tabs simply scroll.
                if (pxType.hasRetailStore(shopCode)) {
                    val storePxType = PxType(view.context)
                    if (storePxType.hasStores(shopCode)) {
                        AppRoutes.retailStoreSelectRoute(
                            SelectRetailStoreFragment.EntryType.defaultType(),
                            0,
                            storePxType.getStoreList(shopCode)
                        ).navigate(activity)
                    } else {
                        showRetailStoreDialog()
                        scrollToTab(getHomeTabIndex())
                    }
                } else {
                    scrollToTab(index)
                }
            })
        }
        PayTypeStore.typeLiveData.observe(viewLifecycleOwner, BottomNavObserver(this))
        // On first creation the view opens on the home tab.
        if (firstResume) {
            scrollToTab(getHomeTabIndex())
            return
        }
        // On a recreated view, a RetailStore type that needs no store selection goes to home;
        // every other case goes to the current type's channel tab, or to home if that channel is
        // missing.
        val homeLocationManager = if (PayTypeStore.currentType != RetailStoreType.RetailStore) {
            null
        } else {
            LocationManager.getManager(binding.root.context)
        }
        if (homeLocationManager?.needsStoreSelection() == false) {
            scrollToTab(getHomeTabIndex())
            return
        }
        scrollToTab(getChannelIndex(PayTypeStore.currentType))
    }

    private fun scrollToTab(currentItem: Int) {
        // Posting delays the move until the pager has handled pending layout.
        binding.pxShopMainViewPager.post(SectionHeaderItem(this@PxShopMainFragment, currentItem))
    }

    private fun reportTabClick(context: Context, tabIndex: Int) {
        AnalyticsTracker.getInstance().trackTabClick(
            tabAdapter.getPageType(tabIndex).value,
            tabAdapter.items[tabIndex].code,
            tabAdapter.items[tabIndex].title,
            context.getString(R.string.fa_home),
            null,
            null
        )
    }

    private fun showRetailStoreDialog() {
        // The flag and type are set before launching, so the next onResume knows the user is
        // returning from store selection.
        storeSelectPending = true
        PayTypeStore.currentType = RetailStoreType.RetailStore
        val context = requireContext()
        val shopCode = lazy { LocationManager.getManager(context) }.value
            .items.firstOrNull { it.channel == PxType.Channel.RetailStore.value }?.code ?: ""

        (ActivityLauncher.createAction(shopCode) as ActionRunner).execute(activity)
    }
    companion object {
        private const val DEFAULT_TAB_INDEX = 0
    }
}
