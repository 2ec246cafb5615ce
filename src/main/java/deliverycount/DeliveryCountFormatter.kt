package deliverycount

import android.content.Context
import cart.R as CartR

/**
 * The text shown for a number of deliveries of a regular order.
 */
class DeliveryCountFormatter {

    fun format(context: Context, count: Int): String =
        context.getString(CartR.string.shoppingcart_regular_order_delivery_count, count)
}
