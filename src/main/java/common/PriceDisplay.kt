package common

import android.view.View
import android.widget.TextView
import price.PriceFormatHelper
import java.math.BigDecimal

/**
 * Shows a sale page's price and suggested (list) price in two text views, in the selected
 * currency: the price with its symbol; the suggested price only when both are known and differ
 * (hidden but keeping its space when one is missing, gone when they are equal).
 */
class PriceDisplay(private val priceView: TextView, private val suggestPriceView: TextView) {

    /** [pointsPayPairs] (points-plus-cash offers) are not part of these two views. */
    fun setPrices(price: BigDecimal?, suggestPrice: BigDecimal?, pointsPayPairs: List<*>?) {
        priceView.text = PriceFormatHelper.format(price).apply { withSymbol = true }.toString()
        when {
            price == null || suggestPrice == null -> suggestPriceView.visibility = View.INVISIBLE
            price.compareTo(suggestPrice) == 0 -> suggestPriceView.visibility = View.GONE
            else -> {
                suggestPriceView.text = PriceFormatHelper.format(suggestPrice).toString()
                suggestPriceView.visibility = View.VISIBLE
            }
        }
    }

    fun show(price: BigDecimal?, suggestPrice: BigDecimal?, pointsPayPairs: List<*>?) =
        setPrices(price, suggestPrice, pointsPayPairs)

    fun showPrice(price: BigDecimal?, suggestPrice: BigDecimal?, pointsPayPairs: List<*>?) =
        setPrices(price, suggestPrice, pointsPayPairs)

    fun display(price: BigDecimal?, suggestPrice: BigDecimal?, pointsPayPairs: List<*>?) =
        setPrices(price, suggestPrice, pointsPayPairs)
}
