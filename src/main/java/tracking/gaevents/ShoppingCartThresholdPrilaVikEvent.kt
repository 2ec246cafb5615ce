/*
 * Add-to-cart reported with the standard add-to-cart action and SKU action labels, the
 * ShoppingCartAddToCart type and a threshold prilavik shopping cart category, counted in the cart
 * flow.
 */
package tracking.gaevents

import android.content.Context
import app.event.R
import salepage.sku.AddToCartType

/**
 * Same labels and type as ShoppingCartPrilaVikEvent except the category resource.
 */
class ShoppingCartThresholdPrilaVikEvent : BaseTrackingEvent() {
    override fun getAction(context: Context): String {
        return context.getString(R.string.ga_action_addshoppingcart)
    }

    override fun getSkuAction(context: Context): String {
        return context.getString(R.string.ga_action_addshoppingcartsku)
    }


    /**
     * PromotePageShoppingCartEvent shares this ShoppingCartAddToCart type as well.
     */
    override fun getEventType(): AddToCartType {
        return AddToCartType.ShoppingCartAddToCart
    }

    override fun getCategory(context: Context): String {
        return context.getString(R.string.ga_category_shoppingcart_threshold_prilavik)
    }


    /**
     * Overridden to true; without this override the base type check would return false for this
     * class.
     */
    override fun isInCartFlow(): Boolean {
        return true
    }

}
