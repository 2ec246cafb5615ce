package com.torlanix.productfilter

import filteritem.FilterItem

/**
 * Where the product filter's rows come from and where a confirmed choice goes.
 */
interface ProductFilterDataSource {
    /** The rows to show now, in order, built from the current choice. */
    fun filterItems(): List<FilterItem>

    /** Records the new selected state of one tag. */
    fun selectTag(groupKey: String, tagId: String, selected: Boolean)

    /** Keeps the typed price bounds and the selected tags as the filter. */
    fun apply(lowerPrice: String, upperPrice: String)

    /** Forgets the price bounds and the selected tags. */
    fun clear()
}
