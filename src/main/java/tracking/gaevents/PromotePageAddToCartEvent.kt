/*
 * Add-to-cart from the promote page, with the standard add-to-cart action and SKU action labels,
 * the promote page category, the AddToCart type and the in-cart flow set.
 */
package tracking.gaevents

import android.content.Context
import app.event.R
import salepage.sku.AddToCartType

class PromotePageAddToCartEvent : BaseTrackingEvent() {
    override fun getAction(context: Context): String {
        return context.getString(R.string.ga_action_addshoppingcart)
    }

    override fun getSkuAction(context: Context): String {
        return context.getString(R.string.ga_action_addshoppingcartsku)
    }


    override fun getEventType(): AddToCartType {
        return AddToCartType.AddToCart
    }

    /**
     * Unlike PromotePageShoppingCartEvent, this class uses the plain promote page category and the
     * AddToCart type.
     */
    override fun getCategory(context: Context): String {
        return context.getString(R.string.ga_category_promotepage)
    }


    override fun isInCartFlow(): Boolean {
        return true
    }

}
