package shoppingcart.pricehint

import store.RetailStoreType

/**
 * A request from the price hint to open the quick checkout for [serviceType].
 */
class ReviewLinkClickListener(val serviceType: RetailStoreType)
