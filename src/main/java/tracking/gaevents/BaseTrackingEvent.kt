/*
 * Default TrackingEvent that subclasses start from: the AddToCart type, empty label strings, and
 * flags read from the runtime class.
 */
package tracking.gaevents

import android.content.Context
import salepage.sku.AddToCartType

open class BaseTrackingEvent : TrackingEvent {

    override fun getEventType(): AddToCartType {
        return AddToCartType.AddToCart
    }

    override fun getSkuAction(context: Context): String {
        return ""
    }

    override fun getCategory(context: Context): String {
        return ""
    }


    /**
     * AddToCartActivityEvent gets true here without overriding; classes that override this method
     * bypass the check.
     */
    override fun isInCartFlow(): Boolean {
        return this is AddToCartActivityEvent
    }

    /**
     * BuyNowEvent does not override this method, so it reports true through this type check.
     */
    override fun isBuyNow(): Boolean {
        return this is BuyNowEvent
    }

    override fun getAction(context: Context): String {
        return ""
    }
}
