/*
 * Updates one part of the SKU view from an observed LiveData value, with the kind fixed at
 * construction choosing the part. Kind 0 shows stock quantity, kind 1 loads the image, kind 2
 * draws one of three price states, and any other kind sets the title. Each branch casts the value
 * to the type it expects, so a mismatched kind and value throws ClassCastException. Views are
 * looked up by id on the host on every change.
 */
package productsku

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.torlanix.product.ui.ProductPriceView
import app.price.CurrencyUtils
import price.PriceFormatHelper
import priceformat.PriceFormatter
import app.event.StringRes2
import app.event.ViewIds
import skuviewmodel.PriceState
import app.fragment.ImageLoader
import java.text.DecimalFormat

class SkuViewObserver(val view: ProductSkuView, val kind: Int) : Observer<Any> {
    override fun onChanged(o: Any?) {
        when (kind) {
            0 -> {
                o as Int
                val tv = view.findViewById<TextView>(ViewIds.layout_product_sku_stock_qty)
                // A stock of zero or less hides the label instead of showing 0.
                if (o > 0) {
                    tv.visibility = View.VISIBLE
                    tv.text = view.context.getString(StringRes2.product_stock_qty, o.toString())
                } else {
                    tv.visibility = View.GONE
                }
            }

            1 -> {
                o as String?
                val url = "https:" + (o ?: "") + ".png"
                val imageView =
                    view.findViewById<ImageView>(ViewIds.layout_product_sku_addcart_image)
                ImageLoader.getInstance(view.context).load(url, imageView)
            }

            2 -> {
                val priceView =
                    view.findViewById<ProductPriceView>(ViewIds.layout_product_sku_priceview)

                // A value that is none of the three price states leaves the price view unchanged.
                when (o) {
                    is PriceState.Points -> {
                        val (price, originPrice, priceList) = o
                        priceView.priceDisplay.setPrices(price, originPrice, priceList)
                    }

                    is PriceState.Prices -> {
                        val (salePrice, price, listPrices, normal, propertyOptions) = o
                        priceView.setPrices(salePrice, price, listPrices, normal, propertyOptions)
                    }

                    is PriceState.PointsPayPrice -> {
                        val (pointsPayPrice, myPrice, price) = o

                        val priceDisplay = priceView.priceDisplay
                        priceDisplay.pointsPayPriceView?.text = pointsPayPrice
                        // The suggested price is used only when both prices are present. Otherwise
                        // the view is made INVISIBLE, which keeps its layout space.
                        if (myPrice != null && price != null) {
                            // Equal prices use the display's own visibility for the same-price
                            // case, and no text is formatted.
                            if (myPrice == price) {
                                priceDisplay.suggestPriceView?.visibility = priceDisplay.samePriceVisibility
                            } else {
                                val suggestPriceView = priceDisplay.suggestPriceView
                                if (suggestPriceView != null) {
                                    // Throws IllegalStateException if PriceFormatHelper has not
                                    // been initialised.
                                    val helper = checkNotNull(PriceFormatHelper.instance) {
                                        "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
                                    }
                                    val formatter =
                                        PriceFormatter(CurrencyUtils.toCurrencyFormat(helper.currencySetting.currency))
                                    val rateHelper = checkNotNull(PriceFormatHelper.instance) {
                                        "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
                                    }
                                    val setting = rateHelper.currencySetting
                                    // Suggested price is converted with the current currency's rate
                                    val rate = CurrencyUtils.getExchangeRate(setting, setting.currency)
                                    suggestPriceView.text =
                                        (formatter.decimalFormat.clone() as DecimalFormat).format(price.multiply(rate))
                                }
                                // The safe call makes this a no-op when the display has no
                                // suggested-price view.
                                priceDisplay.suggestPriceView?.visibility = View.VISIBLE
                            }
                        } else {
                            priceDisplay.suggestPriceView?.visibility = View.INVISIBLE
                        }
                    }
                }
            }

            else -> {
                o as String?
                val tv = view.findViewById<TextView>(ViewIds.layout_product_sku_addcart_title)
                // Kinds other than 0–2 land here, and a null value clears the title.
                tv.text = o
            }
        }
    }
}
