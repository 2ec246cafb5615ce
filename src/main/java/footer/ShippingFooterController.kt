package footer

import android.view.View
import shoppingcart.R

/**
 * The cart footer's shipping part in [rootView]: the shipping fee panel and the line above it.
 */
class ShippingFooterController(rootView: View) {

    val shippingFeeLayout: ShippingFeeLayout = rootView.findViewById(R.id.shopping_cart_shipping_fee_layout)

    val divider: View = rootView.findViewById(R.id.shopping_cart_shipping_fee_divider)
}
