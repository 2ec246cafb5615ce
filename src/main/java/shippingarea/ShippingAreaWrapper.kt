package shippingarea

/**
 * A shipping option row of the shipping-area list, with the areas it delivers to.
 */
class ShippingAreaWrapper(val data: ShippingAreaListViewData)
