/*
 * Binds the row that shows the loyalty points converted to a price, with a checkbox to redeem
 * them. bind fills the currency symbol, the amount and the usable-points title, then restores the
 * checkbox from the item and colours the amount. Only after that does it attach a
 * LoyaltyCheckedChangeListener, which reports later toggles to listener and calls back into
 * updateTextColor.
 */
package shoppingcart.loyaltypoint

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.torlanix.base.views.custom.TextIconCheckBox
import app.ui.click.ClickDispatcher
import price.PriceFormatHelper
import app.fragment.bindView
import app.fragment.formatPoint
import yb.LoyaltyPointItem
import za.PrilaVikIds
import app.resources.ColorRes
import za.RString

internal class LoyaltyPointInputViewHolder(itemView: View, val listener: LoyaltyPointListener) :
    LoyaltyPointItemBinder {

    private val context: Context = itemView.context

    private val titleView by bindView(itemView, PrilaVikIds.shoppingcart_loyalty_point_title)

    private val inputView by bindView(itemView, PrilaVikIds.shoppingcart_loyalty_point_input)

    private val currencyView by bindView(itemView, PrilaVikIds.shoppingcart_loyalty_point_currency_text)

    private val checkBox by bindView(itemView, PrilaVikIds.shoppingcart_loyalty_point_footer_checkbox)

    fun getCheckBox() = checkBox as TextIconCheckBox

    fun getInputView() = inputView as TextView

    /**
     * A checked box shows the amount in black, and an unchecked one shows it in the lighter
     * cms_color_black_40.
     */
    fun updateTextColor(isChecked: Boolean){
        if (isChecked) {
            getInputView().setTextColor(ContextCompat.getColor(context, ColorRes.cms_color_black))
        }else {
            getInputView().setTextColor(ContextCompat.getColor(context, ColorRes.cms_color_black_40))
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bind(data: LoyaltyPointItem) {
        // Detaching the previous listener first stops the isChecked assignment below from
        // reporting a change for a recycled row's earlier item.
        getCheckBox().setOnCheckedChangeListener(null)

        (currencyView as TextView).text = "-${PriceFormatHelper.getCurrencySymbol()}"
        getInputView().text = PriceFormatHelper.convertPrice(data.price).toString()
        (titleView as TextView).text = context.getString(
            RString.shoppingcart_loyalty_point_footer_usable_point, data.usablePoint.formatPoint())
        getCheckBox().isChecked = data.checked
        //Set text color
        updateTextColor(data.checked)
        // Reattached only after the state is restored, so only user toggles reach the listener.
        getCheckBox().setOnCheckedChangeListener(LoyaltyCheckedChangeListener(this, data))
        // Tapping the amount dispatches this holder and the item, separately from the checkbox
        // callback.
        getInputView().setOnClickListener(ClickDispatcher(this, data))
    }
}
