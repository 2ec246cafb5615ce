package app.shoppingcart.salepage

import com.torlanix.data.model.shoppingcart.v4.TelreMex

/**
 * A cart gift sale page, as the gift/coupon click handling sees it.
 */
class GiftSalePageWrapper(val salePage: TelreMex)
