package com.torlanix.search.result.filter

import androidx.lifecycle.Observer

/**
 * Shows the category view model's choices on a [CategoryFilterView]; [type] 0 marks the selected
 * category.
 */
class CategoryListObserver(private val view: CategoryFilterView, private val type: Int) : Observer<Int> {
    override fun onChanged(value: Int) {
        when (type) {
            0 -> view.showSelected(value)
        }
    }
}
