package skuaction

import android.content.Context
import app.R
import salepage.sku.AddToCartType
import tracking.gaevents.AddCartMode

/**
 * Add-to-cart mode of the SKU dialog opened from a product page that was entered from the
 * shopping cart: reported as a shopping-cart add-to-cart.
 */
class ShoppingCartSkuAction : AddCartMode {
    override fun getEventType(): AddToCartType = AddToCartType.ShoppingCartAddToCart

    override fun getCategory(context: Context): String = context.getString(R.string.ga_category_shoppingcart)

    override fun getAction(context: Context): String = context.getString(R.string.ga_action_addshoppingcartsku)
}
