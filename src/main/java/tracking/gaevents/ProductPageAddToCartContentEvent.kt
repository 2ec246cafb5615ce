/*
 * Product page add-to-cart that uses the _content SKU action, the product page category and the
 * AddToCart type. isInCartFlow is left at the base class's false.
 */
package tracking.gaevents

import android.content.Context
import app.event.R
import salepage.sku.AddToCartType

class ProductPageAddToCartContentEvent : BaseTrackingEvent() {
    override fun getAction(context: Context): String {
        return context.getString(R.string.ga_action_addshoppingcart)
    }

    /**
     * The _content suffix is the only thing that separates this class from
     * ProductPageAddToCartBottomEvent.
     */
    override fun getSkuAction(context: Context): String {
        return context.getString(R.string.ga_action_addshoppingcartsku_content)
    }

    override fun getEventType(): AddToCartType {
        return AddToCartType.AddToCart
    }

    override fun getCategory(context: Context): String {
        return context.getString(R.string.ga_category_productpage)
    }


}
