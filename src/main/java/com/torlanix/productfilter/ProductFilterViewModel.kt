package com.torlanix.productfilter

import androidx.lifecycle.ViewModel

/**
 * Keeps the product filter presenter across the filter sheet's re-creation; the sheet's confirm
 * and clear buttons go through it.
 */
class ProductFilterViewModel : ViewModel() {
    var presenter: ProductFilterPresenter? = null

    fun onProductFilterConfirmClick() {
        presenter?.confirm()
    }

    fun onProductFilterClearClick() {
        presenter?.clear()
    }
}
