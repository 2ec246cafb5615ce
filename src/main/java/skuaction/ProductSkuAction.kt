package skuaction

import android.content.Context
import app.R
import salepage.sku.AddToCartType
import tracking.gaevents.AddCartMode

/**
 * Add-to-cart mode of the SKU dialog opened from the product page's own buy button: reported as a
 * buy-now on the product page.
 */
class ProductSkuAction : AddCartMode {
    override fun getEventType(): AddToCartType = AddToCartType.BuyNow

    override fun getCategory(context: Context): String = context.getString(R.string.ga_category_product_page)

    override fun getAction(context: Context): String = context.getString(R.string.ga_action_addshoppingcartsku)
}
