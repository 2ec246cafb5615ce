/*
 * Labels a buy-now from the product page with the buy-now action and SKU action strings, the
 * product page category and the BuyNow type.
 */
package tracking.gaevents

import android.content.Context
import app.event.R
import salepage.sku.AddToCartType

/**
 * isBuyNow is true for this class through the base class's type check, while isInCartFlow stays
 * false.
 */
class BuyNowEvent : BaseTrackingEvent() {
    override fun getAction(context: Context): String {
        return context.getString(R.string.ga_action_buynow)
    }

    override fun getSkuAction(context: Context): String {
        return context.getString(R.string.ga_action_buynowsku)
    }


    override fun getEventType(): AddToCartType {
        return AddToCartType.BuyNow
    }

    override fun getCategory(context: Context): String {
        return context.getString(R.string.ga_category_productpage)
    }


}
