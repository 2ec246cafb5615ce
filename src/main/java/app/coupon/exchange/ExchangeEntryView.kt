/*
 * Contract that lets a presenter toggle the exchange entry's visibility.
 */
package app.coupon.exchange

import app.base.BaseView

interface ExchangeEntryView : BaseView<ExchangeEntryPresenter> {
    fun hide()
    fun show()
}
