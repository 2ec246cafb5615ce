/*
 * Add-to-cart tracking with the standard action and SKU action labels, the default AddToCart type
 * and a back-in-stock-alert category, counted as in the cart flow.
 */
package tracking.gaevents

import android.content.Context
import app.event.R

class BrivoNoEvent : BaseTrackingEvent() {
    override fun getAction(context: Context): String {
        return context.getString(R.string.ga_action_addshoppingcart)
    }

    override fun getSkuAction(context: Context): String {
        return context.getString(R.string.ga_action_addshoppingcartsku)
    }

    /**
     * The category is read from product_mask_back_in_stock_alert, not from a ga_category resource.
     */
    override fun getCategory(context: Context): String {
        return context.getString(R.string.product_mask_back_in_stock_alert)
    }


    override fun isInCartFlow(): Boolean {
        return true
    }

}
