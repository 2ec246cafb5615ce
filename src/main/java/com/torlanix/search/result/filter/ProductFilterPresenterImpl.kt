/*
 * Keeps the search filter's condition rows as LiveData and turns taps into changes on the data
 * source. Each tag change writes the selection to the data source, then rebuilds the rows from it.
 * The rebuild carries over expanded groups and typed price text, which the fresh rows would
 * otherwise lose. confirm reads the price inputs from the current rows and hands them to apply.
 */
package com.torlanix.search.result.filter

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.torlanix.productfilter.ProductFilterDataSource
import com.torlanix.productfilter.ProductFilterPresenter
import filteritem.FilterItem

/**
 * The search filter's condition list: rows from [filterDataSourceImpl], tag taps recorded there,
 * the "more" row loading further tag groups through [loadMoreProductTags].
 */
class ProductFilterPresenterImpl(
    private val context: Context,
    private val filterDataSourceImpl: ProductFilterDataSource,
    private val loadMoreProductTags: () -> Unit,
) : ProductFilterPresenter {

    /**
     * The rows are read once here; they change only after a tap or clear.
     */
    private val items = MutableLiveData(filterDataSourceImpl.filterItems())
    override val filterItems: LiveData<List<FilterItem>> = items

    override fun onExpandableTagClick(groupKey: String, tagId: String, tagName: String, selected: Boolean) {
        filterDataSourceImpl.selectTag(groupKey, tagId, selected)
        reload()
    }

    override fun onTagClick(groupKey: String, tagId: String) {
        val group = items.value.orEmpty().filterIsInstance<FilterItem.ProductTagGroup>()
            .firstOrNull { it.groupKey == groupKey }
        // Flips the tag's current state. A group or tag missing from the rows counts as
        // unselected, so the tap selects it.
        val selected = group?.tags?.firstOrNull { it.id == tagId }?.selected ?: false
        filterDataSourceImpl.selectTag(groupKey, tagId, !selected)
        reload()
    }

    /** A collapsed group expands; the "more" row (null) loads more groups. */
    override fun onItemClick(item: FilterItem?) {
        if (item is FilterItem.ExpandableTags) {
            item.expanded = true
            // Setting the same list again makes observers redraw after the row was changed in
            // place.
            items.value = items.value
        } else {
            // Any other item, null included, loads more groups.
            loadMoreProductTags()
            reload()
        }
    }

    override fun confirm() {
        val range = items.value.orEmpty().filterIsInstance<FilterItem.PriceRange>().firstOrNull()
        // Without a price row both bounds are sent as empty strings.
        filterDataSourceImpl.apply(range?.lowerInput.orEmpty(), range?.upperInput.orEmpty())
    }

    override fun clear() {
        filterDataSourceImpl.clear()
        // Rebuilt without reload, so expanded groups and typed prices are dropped.
        items.value = filterDataSourceImpl.filterItems()
    }

    /** Rebuilds the rows after a change, keeping which groups are expanded and what was typed. */
    private fun reload() {
        val old = items.value.orEmpty()
        val expanded = old.filterIsInstance<FilterItem.ExpandableTags>().filter { it.expanded }.map { it.groupKey }.toSet()
        val oldRange = old.filterIsInstance<FilterItem.PriceRange>().firstOrNull()
        items.value = filterDataSourceImpl.filterItems().onEach {
            if (it is FilterItem.ExpandableTags && it.groupKey in expanded) it.expanded = true
            // Old text moves over only when both new fields are empty: old "100"/"" onto new ""/""
            // gives "100"/"". A new row with any value keeps its own.
            if (it is FilterItem.PriceRange && oldRange != null && it.lowerInput.isEmpty() && it.upperInput.isEmpty()) {
                it.lowerInput = oldRange.lowerInput
                it.upperInput = oldRange.upperInput
            }
        }
    }
}
