/*
 * Labels an add-to-cart with the standard add-to-cart action and SKU action strings, the activity
 * category and the AddToCart type. isInCartFlow is not overridden here, yet it comes out true
 * because the base class checks for this class by type.
 */
package tracking.gaevents

import android.content.Context
import app.event.R
import salepage.sku.AddToCartType

class AddToCartActivityEvent : BaseTrackingEvent() {
    override fun getAction(context: Context): String {
        return context.getString(R.string.ga_action_addshoppingcart)
    }

    override fun getSkuAction(context: Context): String {
        return context.getString(R.string.ga_action_addshoppingcartsku)
    }


    override fun getEventType(): AddToCartType {
        return AddToCartType.AddToCart
    }

    override fun getCategory(context: Context): String {
        return context.getString(R.string.ga_category_activity)
    }
}
