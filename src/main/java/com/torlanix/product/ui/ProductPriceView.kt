package com.torlanix.product.ui

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import price.PriceFormatHelper
import java.math.BigDecimal

/**
 * A sale page's price line: the price, the points-pay price when there is one, and the suggested
 * (list) price struck through. [priceDisplay] fills the three views.
 */
class ProductPriceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val priceView = TextView(context)
    private val pointsPayPriceView = TextView(context)
    private val suggestPriceView = TextView(context).apply {
        paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    val priceDisplay = PriceDisplay(priceView, pointsPayPriceView, suggestPriceView)

    init {
        orientation = HORIZONTAL
        addView(priceView)
        addView(pointsPayPriceView)
        addView(suggestPriceView)
        pointsPayPriceView.visibility = View.GONE
    }

    /**
     * The price and suggested price, each as a range up to [maxPrice] / [maxSuggestPrice] when
     * those are given and higher; [pointsPayPairs] as in [PriceDisplay.setPrices].
     */
    fun setPrices(
        price: BigDecimal?,
        maxPrice: BigDecimal?,
        suggestPrice: BigDecimal?,
        maxSuggestPrice: BigDecimal?,
        pointsPayPairs: List<*>?,
    ) {
        priceDisplay.setPrices(price, suggestPrice, pointsPayPairs)
        if (maxPrice != null && price != null && maxPrice > price) {
            priceView.text = "${format(price)} ~ ${format(maxPrice)}"
        }
        if (maxSuggestPrice != null && suggestPrice != null && maxSuggestPrice > suggestPrice &&
            suggestPriceView.visibility == View.VISIBLE
        ) {
            suggestPriceView.text = "${format(suggestPrice)} ~ ${format(maxSuggestPrice)}"
        }
    }

    private fun format(price: BigDecimal): String = PriceFormatHelper.format(price).apply { withSymbol = true }.toString()

    /**
     * Fills a price line's views: the price with its currency symbol, the points-pay text only for
     * a points-pay product ([pointsPayPairs] not empty), and the suggested price when it differs
     * from the price ([samePriceVisibility] otherwise; hidden but kept when either is missing).
     */
    class PriceDisplay(
        val priceView: TextView,
        val pointsPayPriceView: TextView?,
        val suggestPriceView: TextView?,
    ) {
        var samePriceVisibility: Int = View.GONE

        fun setPrices(price: BigDecimal?, suggestPrice: BigDecimal?, pointsPayPairs: List<*>?) {
            priceView.text = PriceFormatHelper.format(price).apply { withSymbol = true }.toString()
            pointsPayPriceView?.visibility = if (pointsPayPairs.isNullOrEmpty()) View.GONE else View.VISIBLE
            val suggest = suggestPriceView ?: return
            when {
                price == null || suggestPrice == null -> suggest.visibility = View.INVISIBLE
                price.compareTo(suggestPrice) == 0 -> suggest.visibility = samePriceVisibility
                else -> {
                    suggest.text = PriceFormatHelper.format(suggestPrice).toString()
                    suggest.visibility = View.VISIBLE
                }
            }
        }
    }
}
