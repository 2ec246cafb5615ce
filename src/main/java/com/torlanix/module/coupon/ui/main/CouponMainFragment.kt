package com.torlanix.module.coupon.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.coupon.R
import com.google.android.material.tabs.TabLayout
import com.torlanix.module.coupon.ui.list.CouponListFragment
import com.torlanix.module.coupon.ui.store.StoreCouponListFragment
import viewmodel.CouponMainViewModel

/**
 * The coupon main screen: CouponMainActivity's content, and the fragment the coupon module names
 * as its label (CouponModuleInitializer.label). A tab per list (the shop's e-coupons, "list"; the
 * member's own, "myecoupon"), opened on the tab the route named. Opened on the "Coupon" sub tab (the
 * sidebar's store coupon item, `/coupon/list` links) its list tab shows the store coupons.
 */
class CouponMainFragment : Fragment() {

    private val mainViewModel: CouponMainViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.coupon_main_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val tabs = view.findViewById<TabLayout>(R.id.coupon_main_tabs)
        TABS.forEach { (key, title) -> tabs.addTab(tabs.newTab().setText(title).setTag(key), false) }
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = show(tab.tag as String)
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        tabs.getTabAt(TABS.indexOfFirst { it.first == mainViewModel.tab }.coerceAtLeast(0))!!.select()
    }

    private fun show(tab: String) {
        childFragmentManager.beginTransaction()
            .replace(R.id.coupon_main_content,
                if (tab == "list" && mainViewModel.subTab == "Coupon") StoreCouponListFragment() else CouponListFragment.newInstance(tab))
            .commitNow()
    }

    companion object {
        val TABS = listOf("list" to R.string.coupon_main_tab_list, "myecoupon" to R.string.coupon_main_tab_my)
    }
}
