package footer

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.torlanix.data.model.px.ShoppingCartData
import com.torlanix.data.model.shoppingcart.v4.DisplayShippingType
import shoppingcart.R

/**
 * The cart footer's shipping part in [rootView]: the shipping fee panel and the line above it. The
 * panel shows the cart's shipping types to choose from, its total, and in its details the subtotal,
 * the shipping fee and the points' discount.
 */
class ShippingFooterController(rootView: View) {

    val shippingFeeLayout: ShippingFeeLayout = rootView.findViewById(R.id.shopping_cart_shipping_fee_layout)

    val divider: View = rootView.findViewById(R.id.shopping_cart_shipping_fee_divider)

    /** Shows [data]'s totals and shipping types; a tap on another type goes to [onShippingTypeSelected]. */
    fun bind(data: ShoppingCartData, onShippingTypeSelected: (DisplayShippingType) -> Unit) {
        val context = shippingFeeLayout.context
        divider.visibility = View.VISIBLE
        shippingFeeLayout.visibility = View.VISIBLE
        shippingFeeLayout.findViewById<TextView>(R.id.shopping_cart_total_payment).text =
            context.getString(R.string.shoppingcart_total_payment, data.totalPayment?.toPlainString())
        shippingFeeLayout.findViewById<TextView>(R.id.shopping_cart_subtotal).text =
            context.getString(R.string.shoppingcart_subtotal, data.subTotalPayment?.toPlainString())
        shippingFeeLayout.findViewById<TextView>(R.id.shopping_cart_shipping_fee).text =
            context.getString(R.string.shoppingcart_shipping_fee, data.shippingFee?.toPlainString())
        val points = shippingFeeLayout.findViewById<TextView>(R.id.shopping_cart_point_discount)
        val pointUse = data.loyaltyPoint?.takeIf { it.isUsed }
        points.visibility = if (pointUse != null) View.VISIBLE else View.GONE
        points.text = pointUse?.let { context.getString(R.string.shoppingcart_point_discount, it.discount.toPlainString()) }
        val group = shippingFeeLayout.findViewById<RadioGroup>(R.id.shopping_cart_delivery_type_group)
        group.removeAllViews()
        for (type in data.checkoutType?.displayShippingTypeList.orEmpty()) {
            val delivery = type.deliveryTypeList?.firstOrNull() ?: continue
            val button = RadioButton(context)
            button.text = context.getString(R.string.shoppingcart_delivery_type, delivery.name, delivery.totalFee.toPlainString())
            group.addView(button)
            button.isChecked = delivery.isSelected == true
            button.setOnClickListener { if (delivery.isSelected != true) onShippingTypeSelected(type) }
        }
    }
}
