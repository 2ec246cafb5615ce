/*
 * Tracks selecting an item on promote page v2, with the action and SKU action taken from the
 * promotepagev2 select resources, the promotepagev2 category, the PromotionDetail type and the
 * in-cart flow.
 */
package tracking.gaevents

import android.content.Context
import app.event.R
import salepage.sku.AddToCartType

class PromotePageV2SelectEvent : BaseTrackingEvent() {
    override fun getAction(context: Context): String {
        // The action string is read from a resource in the ga_category group.
        return context.getString(R.string.ga_category_promotepagev2_select_item)
    }

    override fun getSkuAction(context: Context): String {
        return context.getString(R.string.ga_action_promotepagev2_select_sku)
    }


    /**
     * This category is the only difference from PromotePageV2ShoppingCartEvent.
     */
    override fun getCategory(context: Context): String {
        return context.getString(R.string.ga_category_promotepagev2)
    }


    override fun getEventType(): AddToCartType {
        return AddToCartType.PromotionDetail
    }

    override fun isInCartFlow(): Boolean {
        return true
    }
}
