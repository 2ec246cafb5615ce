/*
 * Labels an add-to-cart with the standard action, the _content SKU action, the shopping cart
 * product page category and the AddToCart type; isBuyNow stays false as well.
 */
package tracking.gaevents

import android.content.Context
import app.event.R
import salepage.sku.AddToCartType

/**
 * Differs from ShoppingCartProductPageBottomEvent only in the SKU action; isInCartFlow stays
 * false, unlike ShoppingCartPrilaVikEvent.
 */
class ShoppingCartProductPageContentEvent : BaseTrackingEvent() {
    override fun getAction(context: Context): String {
        return context.getString(R.string.ga_action_addshoppingcart)
    }

    override fun getSkuAction(context: Context): String {
        return context.getString(R.string.ga_action_addshoppingcartsku_content)
    }

    override fun getCategory(context: Context): String {
        return context.getString(R.string.ga_category_shoppingcart_productpage)
    }


    /**
     * The AddToCart type matches ProductPageAddToCartContentEvent, and the two classes differ only
     * in category.
     */
    override fun getEventType(): AddToCartType {
        return AddToCartType.AddToCart
    }


}
