package com.torlanix.search.result.filter

import androidx.fragment.app.Fragment

/** Makes the page of one tab of the search filter sheet. */
interface FilterTabProvider {
    fun createFragment(): Fragment
}

/** One tab of the search filter sheet: its [title] and the [provider] of its page. */
data class FilterTab(val title: String, val provider: FilterTabProvider)

/** The condition tab: price range and tag groups. */
object ConditionTabProvider : FilterTabProvider {
    override fun createFragment(): Fragment = com.torlanix.productfilter.ProductFilterFragment()
}

/** The category tab, shown only when the shop enables categories. */
object CategoryTabProvider : FilterTabProvider {
    override fun createFragment(): Fragment = SearchFilterCategoryFragment()
}
