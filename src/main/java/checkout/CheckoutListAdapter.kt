package checkout

import android.content.Context
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import app.shipping.type.ShippingType as DeliveryMode
import com.torlanix.R
import com.torlanix.data.model.px.ShoppingCartData

/**
 * The checkout list's rows: under a title, a choice per delivery type the cart offers, then per pay
 * type (named by its own entry in its pay type list), the chosen ones checked; a pay type with banks
 * to name (installments, or a card limited to some banks) gets a row that opens its bank list.
 */
class CheckoutListAdapter {

    fun bind(list: LinearLayout, data: ShoppingCartData, listener: OnCheckoutViewItemClickListener?) {
        val context = list.context
        list.removeAllViews()
        list.addView(row(context, context.getString(R.string.shoppingcart_checkout_delivery_title)))
        for (type in data.checkoutType?.displayShippingTypeList.orEmpty()) {
            // A type without a name shows its delivery mode's wording, as the cart's top bar does.
            val name = type.name?.takeIf { it.isNotEmpty() } ?: DeliveryMode.from(type.shippingProfileTypeDef).getWording(context)
            val chosen = type.shippingProfileTypeDef == data.selectedCheckoutShippingTypeGroup?.shippingProfileTypeDef
            list.addView(choice(context, name, chosen).apply { setOnClickListener { listener?.onShippingTypeClick(type) } })
        }
        list.addView(row(context, context.getString(R.string.shoppingcart_checkout_pay_title)))
        for (payType in data.checkoutType?.displayPayTypeList.orEmpty()) {
            val name = payType.payTypeList?.firstOrNull { it.statisticsTypeDef == payType.statisticsTypeDef }?.name
            val chosen = payType.statisticsTypeDef == data.selectedCheckoutPayTypeGroup?.statisticsTypeDef
            list.addView(choice(context, name, chosen).apply { setOnClickListener { listener?.onPayTypeClick(payType) } })
            val bankList = when {
                payType.installmentType != null -> R.string.installment_creditcard_installment
                !payType.limitedBanks.isNullOrEmpty() -> R.string.delivery_cathay_pay
                else -> null
            }
            bankList?.let { list.addView(row(context, context.getString(it)).apply { setOnClickListener { listener?.onBankListClick(payType) } }) }
        }
    }

    private fun row(context: Context, text: String) = TextView(context).apply { this.text = text }

    private fun choice(context: Context, text: String?, chosen: Boolean) = RadioButton(context).apply {
        this.text = text
        isChecked = chosen
    }
}
