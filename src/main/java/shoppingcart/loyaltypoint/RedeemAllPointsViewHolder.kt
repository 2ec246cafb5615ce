/*
 * Binds the row that offers to redeem all loyalty points at once. It shows the item's title, an
 * info icon and the redeemed amount as a negative price in the shop currency. Only items of type
 * RedeemAllPoints fill the views and restore the checkbox; other types just get the click
 * listeners. As in the input row, the checkbox listener is cleared before the state is set and
 * reattached afterwards. LoyaltyCheckedChangeListener then calls back into updateTextColor on each
 * toggle.
 */
package shoppingcart.loyaltypoint

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.torlanix.base.views.custom.TextIconCheckBox
import com.torlanix.module.shoppingcart.ui.checksalepage.loyaltypoint.LoyaltyPointType
import g3.getExchangeRate
import g3.toCurrency
import app.ui.click.ClickDispatcher
import price.PriceFormatHelper
import priceformat.PriceFormatter
import java.math.BigDecimal
import java.text.DecimalFormat
import app.fragment.bindView
import yb.LoyaltyPointItem
import za.PrilaVikIds
import app.resources.ColorRes

internal class RedeemAllPointsViewHolder(itemView: View, val listener: LoyaltyPointListener) :
    LoyaltyPointItemBinder {

    private val context: Context = itemView.context

    private val titleView by bindView(itemView, PrilaVikIds.shoppingcart_loyalty_point_title)

    private val iconView by bindView(itemView, PrilaVikIds.shoppingcart_loyalty_point_description_icon)

    private val priceView by bindView(itemView, PrilaVikIds.shoppingcart_loyalty_price_text)

    private val checkBox by bindView(itemView, PrilaVikIds.shoppingcart_loyalty_point_footer_checkbox)

    fun getCheckBox() = checkBox as TextIconCheckBox

    fun getPriceView() = priceView as TextView

    fun updateTextColor(isChecked: Boolean){
        if (isChecked) {
            getPriceView().setTextColor(ContextCompat.getColor(context, ColorRes.cms_color_black))
        }else {
            getPriceView().setTextColor(ContextCompat.getColor(context, ColorRes.cms_color_black_40))
        }
    }

    override fun bind(data: LoyaltyPointItem) {
        // Cleared so that restoring isChecked for a recycled row does not fire the listener of
        // that row's previous item.
        getCheckBox().setOnCheckedChangeListener(null)

        when (data.type) {
            LoyaltyPointType.RedeemAllPoints -> {
                (iconView as ImageView).visibility = View.VISIBLE
                (titleView as TextView).text = data.title

                val view = getPriceView()
                // Throws IllegalStateException if PriceFormatHelper has not been initialised,
                // because the formatter needs its currency code.
                val helper = checkNotNull(PriceFormatHelper.instance) {
                    "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
                }
                val formatter = PriceFormatter(toCurrency(helper.currencyInfo.getCurrencyCode()))
                // A null price is shown as zero.
                val price = data.price ?: BigDecimal.ZERO
                val rateHelper = checkNotNull(PriceFormatHelper.instance) {
                    "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
                }
                val currencyInfo = rateHelper.currencyInfo
                // abs().negate() makes the amount negative whatever its sign, so 120 and -120 both
                // become -120 before it is multiplied by the rate for the shop's own currency
                // code.
                val rate = getExchangeRate(currencyInfo, currencyInfo.getCurrencyCode())
                // The redeemed amount is shown as a negative price
                view.text = (formatter.decimalFormat.clone() as DecimalFormat)
                    .format(price.abs().negate().multiply(rate))
                getCheckBox().isChecked = data.checked
                //Set text color
                updateTextColor(data.checked)
            }
            else -> {}
        }

        (iconView as ImageView).setOnClickListener(ClickDispatcher(this, data))

        // Reattached for every item type, after any state restore, so only user toggles reach the
        // listener.
        getCheckBox().setOnCheckedChangeListener(LoyaltyCheckedChangeListener(this, data))
    }

}
