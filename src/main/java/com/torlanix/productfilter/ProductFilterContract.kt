package com.torlanix.productfilter

/**
 * A screen that hosts the product filter list: it makes the presenter that knows the filter data
 * behind the list.
 */
interface ProductFilterContract {
    fun createFilterPresenter(): ProductFilterPresenter
}
