package app.cms.view

import salepage.SalePageCallback

/**
 * Set on the SKU picker a sale page view opens: reports the picker's showing and hiding back to
 * that view's [SalePageCallback].
 */
class SkuSelectListener(private val callback: SalePageCallback) {

    fun onShow() {
        callback.onShow()
    }

    fun onHide() {
        callback.onHide()
    }
}
