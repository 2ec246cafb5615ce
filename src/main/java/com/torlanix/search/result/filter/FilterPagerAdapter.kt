package com.torlanix.search.result.filter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The pages of the search filter sheet, one per tab in [providers]; set the tabs before the pager
 * gets the adapter.
 */
class FilterPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    var providers: List<FilterTab> = emptyList()

    override fun getItemCount(): Int = providers.size

    override fun createFragment(position: Int): Fragment = providers[position].provider.createFragment()
}
