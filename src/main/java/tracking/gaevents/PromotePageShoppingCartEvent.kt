/*
 * Reports an add-to-cart from the promote page shopping cart, using the standard add-to-cart
 * labels, the ShoppingCartAddToCart type and the in-cart flow.
 */
package tracking.gaevents

import android.content.Context
import app.event.R
import salepage.sku.AddToCartType

/**
 * Matches ShoppingCartPrilaVikEvent except the category, which alone attributes the add to this
 * page.
 */
class PromotePageShoppingCartEvent : BaseTrackingEvent() {
    override fun getAction(context: Context): String {
        return context.getString(R.string.ga_action_addshoppingcart)
    }

    override fun getSkuAction(context: Context): String {
        return context.getString(R.string.ga_action_addshoppingcartsku)
    }


    override fun getCategory(context: Context): String {
        return context.getString(R.string.ga_category_promotepage_shoppingcart)
    }


    /**
     * Besides the category, this ShoppingCartAddToCart type is what sets this class apart from
     * PromotePageAddToCartEvent, which reports AddToCart.
     */
    override fun getEventType(): AddToCartType {
        return AddToCartType.ShoppingCartAddToCart
    }


    /**
     * Overridden to true; without this override the base type check would return false.
     */
    override fun isInCartFlow(): Boolean {
        return true
    }
}
