package com.torlanix.productfilter

import androidx.lifecycle.LiveData
import filteradapter.FilterAdapter
import filteritem.FilterItem

/**
 * Drives the product filter list: the rows to show, the taps on them, and confirming or clearing
 * the choice.
 */
interface ProductFilterPresenter : FilterAdapter.ClickListener {
    val filterItems: LiveData<List<FilterItem>>

    /** Applies the rows' current choice as the filter. */
    fun confirm()

    /** Drops every choice and shows the rows again unselected. */
    fun clear()
}
