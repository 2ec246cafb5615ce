package salepage

import salepage.sku.AddToCartType
import tracking.gaevents.BaseTrackingEvent

/**
 * Add-to-cart mode of the favourites (wish list) rows; labels stay empty, inherited from the base.
 */
class SalePageListMode : BaseTrackingEvent() {
    override fun getEventType(): AddToCartType {
        return AddToCartType.WishListAddToCart
    }
}
