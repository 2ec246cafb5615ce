package app.checkout.observer

import com.torlanix.module.shoppingcart.ui.quickcheckout.ProductType
import java.math.BigDecimal

/**
 * A product row of the quick checkout item list: a cart product or a product's gift, with its
 * quantity (0 when sold out) and total price.
 */
data class ProductItem(
    val type: ProductType,
    val name: String,
    val count: Int,
    val price: BigDecimal,
) : CartItem
